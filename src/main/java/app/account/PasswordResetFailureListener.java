package app.account;

import d.f.b.b.k.e_2;

public class PasswordResetFailureListener implements e_2
{
    public final AccountController.AccountCallback callback;

    public PasswordResetFailureListener(AccountController controller, AccountController.AccountCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void d(Exception e)
    {
        if(callback != null)
        {
            // The exception message is shown unchanged after the prefix "Error: "; a null message
            // appears as "null".
            callback.onError("PasswordResetFailed", "Error: " + e.getMessage());
        }
    }
}
