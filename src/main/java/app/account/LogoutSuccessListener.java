package app.account;

import d.f.b.b.k.f_2;

public class LogoutSuccessListener implements f_2<Void>
{
    public final AccountController.AccountCallback callback;

    public LogoutSuccessListener(AccountController controller, AccountController.AccountCallback callback)
    {
        // The callback is optional; with a null callback a successful logout is silent.
        this.callback = callback;
    }

    @Override
    public void b(Void aVoid)
    {
        // Only the callback is called here; the shared user state is not changed.
        if(callback != null)
        {
            callback.onSuccess();
        }
    }
}
