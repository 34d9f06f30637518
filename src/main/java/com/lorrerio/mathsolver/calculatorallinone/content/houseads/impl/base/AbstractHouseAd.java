package com.lorrerio.mathsolver.calculatorallinone.content.houseads.impl.base;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.content.houseads.api.AdRenderer;

/**
 * Shared layout for all house ads. Subclasses supply only the icon, texts and button colour, and
 * handle clicks themselves.
 */
public abstract class AbstractHouseAd implements
        AdRenderer, View.OnClickListener {

    @Override
    public View render(final Activity activity,
                       ViewGroup container, boolean attach) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // layout_house_ad must contain icon, title, desc and cta views; a missing id makes the
        // lookups below throw.
        // Inflated on its own, so the view below is the ad even when attach adds it to a container
        // that already holds other views.
        final View view = inflater.inflate(R.layout.layout_house_ad, container, false);
        ((ImageView) view.findViewById(R.id.icon)).setImageDrawable(getIconDrawable());
        ((TextView) view.findViewById(R.id.title)).setText(getTitleText());
        ((TextView) view.findViewById(R.id.desc)).setText(getDescriptionText());
        ((TextView) view.findViewById(R.id.cta)).setText(getCtaText());
        // getCtaColor must return a resolved colour value, not a colour resource id.
        view.findViewById(R.id.cta).setBackgroundColor(getCtaColor());
        // The whole ad is clickable, not just the cta button.
        view.setOnClickListener(this);
        if (attach) {
            container.addView(view);
        }
        return view;
    }

    protected abstract Drawable getIconDrawable();

    protected abstract String getTitleText();

    protected abstract String getDescriptionText();

    protected abstract String getCtaText();

    protected abstract int getCtaColor();
}
