// Stand-in for the billing client and the store behind it, kept in memory (shortened names as the app calls them).
package a.c.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class c extends b {
    // The store: purchases made in this process, the answer to the buy call, the sku being bought.
    static final Set<String> purchases = Collections.synchronizedSet(new HashSet<>());
    static volatile boolean answersPaid;
    static volatile String pendingSku;
    static volatile c current;

    public boolean h = true;
    public boolean k = true;
    public boolean r = true;
    public boolean m = true;
    public boolean s = true;
    public boolean q = true;
    public boolean p = true;
    /** Library version. */
    public String b = "4.0.0";
    public Handler c = new Handler(Looper.getMainLooper());
    public Context e;
    private final PurchasesUpdatedListener listener;

    /** Connected at once; becomes the client the store reports purchases to. */
    public c(Context context, PurchasesUpdatedListener listener) {
        this.e = context.getApplicationContext();
        this.listener = listener;
        current = this;
    }

    /**
     * TEST ONLY: resets the store (forgets every purchase) and sets its answer to the buy call:
     * paid (true) or unpaid (false, the default). App code must never call this.
     */
    public static void setAnswersPaidForTest(boolean paid) {
        purchases.clear();
        answersPaid = paid;
    }

    public static boolean isPurchased(String sku) {
        return purchases.contains(sku);
    }

    /** The store records the purchase of the pending sku and tells the current client's listener. */
    public static void completePurchase() {
        String sku = pendingSku;
        pendingSku = null;
        if (sku != null && current != null) {
            purchases.add(sku);
            List<Purchase> list = new ArrayList<>();
            list.add(new Purchase(sku));
            current.deliver(n.k, list);
        }
    }

    /**
     * Always ready, unlike the library's client, which is ready only after startConnection
     * succeeds.
     */
    @Override
    public boolean a() {
        return true;
    }

    /** Hands the result to the listener with no purchases. */
    public void e(f_2 result) {
        deliver(result, new ArrayList<>());
    }

    /** Runs the callable on a worker thread; the caller applies the timeout when it waits. */
    public <T> Future<T> g(Callable<T> callable, long timeoutMs, Runnable onTimeout, Handler handler) {
        // Ignores timeoutMs, onTimeout and handler; the library runs onTimeout on the handler
        // after the timeout.
        FutureTask<T> task = new FutureTask<>(callable);
        new Thread(task).start();
        return task;
    }

    // On the main thread: now if already there, else posted.
    private void deliver(f_2 result, List<Purchase> list) {
        Runnable run = () -> listener.onPurchasesUpdated(result, list);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            c.post(run);
        }
    }
}
