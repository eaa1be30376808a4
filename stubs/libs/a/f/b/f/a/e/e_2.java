// Stand-in for the review flow's result receiver: any result completes the source's task.
package a.f.b.f.a.e;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public class e_2 extends ResultReceiver {
    private final a.f.b.f.a.g.n source;

    public e_2(Handler handler, a.f.b.f.a.g.n source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        source.a.f(null);
    }
}
