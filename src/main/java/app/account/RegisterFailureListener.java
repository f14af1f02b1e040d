package app.account;

import d.f.b.b.k.e_2;

public class RegisterFailureListener implements e_2
{
    public final AccountController.AccountCallback callback;

    public RegisterFailureListener(AccountController controller, AccountController.AccountCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void d(Exception e)
    {
        // Unlike a login failure, a registration failure leaves the shared current user untouched.
        if(callback != null) callback.onError("RegisterFailed", "Register failed: " + e.getMessage());
    }
}
