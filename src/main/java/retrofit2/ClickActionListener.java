/*
 * Runnable that hands the outcome of an executor-backed call to a Callback on whichever thread
 * runs it. The action value decides whether the stored result is reported as a failure or as a
 * response.
 */
package retrofit2;

import java.io.IOException;

public final class ClickActionListener implements Runnable {
	public final int action;
	public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 executorCallback;
	public final Callback callback;
	public final Object result;

    public ClickActionListener(final DefaultCallAdapterFactory$ExecutorCallbackCall$1 executorCallback, final Callback callback, final Object result, final int action) {
        this.action = action;
        this.executorCallback = executorCallback;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
		// Action 0 casts result to Throwable and reports a failure. Any other value takes the
		// default branch, which casts result to Response.
		switch (action) {
			default: {
				// When the delegate's t() returns true, the response is dropped and onFailure
				// receives an IOException with the message Canceled.
				if (this.executorCallback.this$0.delegate.t()) {
					final DefaultCallAdapterFactory.ExecutorCallbackCall call = this.executorCallback.this$0;
					final StringBuilder sb = new StringBuilder();
					sb.append("Canceled");
					final IOException ex = new IOException(sb.toString());
					this.callback.onFailure(call, ex);
					return;
				}
				final DefaultCallAdapterFactory.ExecutorCallbackCall call = this.executorCallback.this$0;
				this.callback.onResponse(call, (Response) this.result);
				break;
			}
			case 0: {
				final DefaultCallAdapterFactory.ExecutorCallbackCall call = this.executorCallback.this$0;
				this.callback.onFailure(call, (Throwable) this.result);
				break;
			}
		}
	}
}
