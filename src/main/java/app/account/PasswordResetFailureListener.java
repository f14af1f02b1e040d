/*
 * Failure handler that reports PasswordResetFailed with the exception's message after "Error: ",
 * and drops the failure when the callback is null.
 */
package app.account;

import com.google.android.gms.tasks.OnFailureListener;

public class PasswordResetFailureListener implements OnFailureListener
{
    public final AccountController.AccountCallback callback;

    public PasswordResetFailureListener(AccountController controller, AccountController.AccountCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onFailure(Exception e)
    {
        if(callback != null)
        {
            callback.onError("PasswordResetFailed", "Error: " + e.getMessage());
        }
    }
}
