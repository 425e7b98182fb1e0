/*
 * Passes each result of a fetch to whatever listener is set, on the handler given at construction.
 */
package live.tv.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/** Hands each fetch result to its listener. */
public class FetchResultReceiver extends ResultReceiver {
    public interface FetchListener {
        void onReceiveResult(int resultCode, Bundle resultData);
    }

    public FetchListener listener;

    public FetchResultReceiver(Handler handler) {
        super(handler);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // The listener must be set before a result arrives, or this call throws.
        listener.onReceiveResult(resultCode, resultData);
    }
}
