package app.account;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import f.b0.a.a;

public class WelcomePagerAdapter extends a
{
    public View[] pages;

    public WelcomePagerAdapter(Context context, View[] pages)
    {
        // One extra invisible page is appended after the given ones, so three pages give a count
        // of four.
        this.pages = new View[pages.length + 1];
        System.arraycopy( pages, 0, this.pages, 0, pages.length );
        this.pages[this.pages.length - 1] = new View(context);
        this.pages[this.pages.length - 1].setVisibility(View.INVISIBLE);
    }

    @Override
    public int c()
    {
        return pages.length;
    }

    @Override
    public boolean f(View view, Object o)
    {
        return o == view;
    }

    @Override
    public Object e(ViewGroup collection, int position)
    {
        View view = pages[position];

        if (view != null)
        {
            // A view can have only one parent, so the page is detached from any earlier container
            // before it is added again.
            if (view.getParent() != null && ((ViewGroup) view.getParent()).indexOfChild(view) != -1)
            {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }

        collection.addView(view);

        return view;
    }

    @Override
    public void a(ViewGroup container, int position, Object object)
    {}
}
