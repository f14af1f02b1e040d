/*
 * Click handler that moves the pager one page forward with a smooth scroll, only when an adapter
 * is set and holds more than one page.
 */
package app.account;

import android.view.View;

public class PageNextClickListener implements View.OnClickListener
{
    public final WelcomePageTwo page;

    public PageNextClickListener(WelcomePageTwo page)
    {
        this.page = page;
    }

    @Override
    public void onClick(View v)
    {
        if(page.pager.getAdapter() != null && page.pager.getAdapter().getCount() > 1)
        {
            page.pager.setCurrentItem(page.pager.getCurrentItem() + 1, true);
        }
    }
}
