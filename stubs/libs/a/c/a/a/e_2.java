// Stand-in for the billing flow params (shortened names as the app calls them).
package a.c.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public class e_2 {
    public boolean a;
    public String b;
    public String c;
    public String d;
    public int e;
    public ArrayList<SkuDetails> f;
    public boolean g;
}
