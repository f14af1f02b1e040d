/*
 * Pager adapter over a fixed array of prepared views, with one invisible blank view appended as
 * the final page. Views are reused: instantiateItem detaches a view from any old parent before
 * adding it, and destroyItem leaves it in place.
 */
package app.account;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class WelcomePagerAdapter extends PagerAdapter
{
    public View[] pages;

    public WelcomePagerAdapter(Context context, View[] pages)
    {
        // One extra slot holds the blank view, so three pages give a count of four with the blank
        // at index 3.
        this.pages = new View[pages.length + 1];
        System.arraycopy( pages, 0, this.pages, 0, pages.length );
        this.pages[this.pages.length - 1] = new View(context);
        this.pages[this.pages.length - 1].setVisibility(View.INVISIBLE);
    }

    @Override
    public int getCount()
    {
        return pages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object o)
    {
        // instantiateItem returns the view itself as the key object, so an identity check is
        // enough.
        return o == view;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position)
    {
        View view = pages[position];

        if (view != null)
        {
            // A view can have only one parent, so it is removed from its previous container before
            // addView.
            if (view.getParent() != null && ((ViewGroup) view.getParent()).indexOfChild(view) != -1)
            {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }

        collection.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {}
}
