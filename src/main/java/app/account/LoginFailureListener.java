package app.account;

import d.f.b.b.k.e_2;

public class LoginFailureListener implements e_2
{
    public final AccountController.AccountCallback callback;

    public LoginFailureListener(AccountController controller, AccountController.AccountCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void d(Exception e)
    {
        // A failed login clears the shared current user before the callback runs, so callers
        // already see no user.
        AccountController.currentUser = null;
        if(callback != null)
        {
            callback.onError("LoginFailed", "Login failed: " + e.getMessage() );
        }
    }
}
