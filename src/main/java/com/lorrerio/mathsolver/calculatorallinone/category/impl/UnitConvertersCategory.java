/*
 * Defines the unit converters category: id 3000, and a name and icon fetched through
 * ResourceHelper on each call. With twenty-three tools it is the largest of the six categories.
 * Its loadTools hook adds them one by one through addTool, each constructed with this category.
 * The tools are of two kinds, converter items and screens, and addTool takes both.
 */
package com.lorrerio.mathsolver.calculatorallinone.category.impl;

import android.graphics.drawable.Drawable;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.core.category.impl.base.CategoryBase;
import com.lorrerio.mathsolver.calculatorallinone.converters.AccelerationConverterItem;
import com.lorrerio.mathsolver.calculatorallinone.converters.AngleConverterItem;
import com.lorrerio.mathsolver.calculatorallinone.converters.AreaConverterItem;
import com.lorrerio.mathsolver.calculatorallinone.converters.CookingConverterItem;
import com.lorrerio.mathsolver.calculatorallinone.converters.DataTransferSpeedConverterItem;
import com.lorrerio.mathsolver.calculatorallinone.converters.DigitalStorageConverterItem;
import com.lorrerio.mathsolver.calculatorallinone.converters.EnergyConverterItem;
import com.lorrerio.mathsolver.calculatorallinone.converters.ForceConverterItem;
import com.lorrerio.mathsolver.calculatorallinone.converters.FuelConverterItem;
import com.lorrerio.mathsolver.calculatorallinone.converters.LengthConverterItem;
import com.lorrerio.mathsolver.calculatorallinone.converters.NumericBaseConverterItem;
import com.lorrerio.mathsolver.calculatorallinone.converters.PowerConverterItem;
import com.lorrerio.mathsolver.calculatorallinone.converters.PressureConverterItem;
import com.lorrerio.mathsolver.calculatorallinone.converters.RingSizeConverterItem;
import com.lorrerio.mathsolver.calculatorallinone.converters.RomanNumeralsConverterItem;
import com.lorrerio.mathsolver.calculatorallinone.converters.ShoeSizeConverterItem;
import com.lorrerio.mathsolver.calculatorallinone.converters.SpeedScreen;
import com.lorrerio.mathsolver.calculatorallinone.converters.TemperatureScreen;
import com.lorrerio.mathsolver.calculatorallinone.converters.TimeScreen;
import com.lorrerio.mathsolver.calculatorallinone.converters.TorqueScreen;
import com.lorrerio.mathsolver.calculatorallinone.converters.VolumeScreen;
import com.lorrerio.mathsolver.calculatorallinone.converters.VolumetricFlowScreen;
import com.lorrerio.mathsolver.calculatorallinone.converters.WeightScreen;

import libs.common.utils.ResourceUtils.ResourceHelper;

public class UnitConvertersCategory extends CategoryBase {

    @Override
    public int getId() {
        // Registered third, between geometry (2000) and finance (4000), and must not repeat any
        // other category id.
        return 3000;
    }

    @Override
    public String getName() {
        // Resolved from the string resource on each call, so nothing here holds a stale name.
        return ResourceHelper.getString(R.string.category_unit_converters);
    }

    @Override
    public Drawable getIcon() {
        // A fresh drawable lookup on each call; this class keeps no icon field.
        return ResourceHelper.getDrawable(R.drawable.vector_unit_converters);
    }

    @Override
    protected void loadTools() {
        // The twenty-three tools are added in alphabetical order of their class names, from
        // acceleration to weight, so a new converter keeps that order by going in its alphabetical
        // place.
        addTool(new AccelerationConverterItem(this));
        addTool(new AngleConverterItem(this));
        addTool(new AreaConverterItem(this));
        addTool(new CookingConverterItem(this));
        addTool(new DataTransferSpeedConverterItem(this));
        addTool(new DigitalStorageConverterItem(this));
        addTool(new EnergyConverterItem(this));
        addTool(new ForceConverterItem(this));
        addTool(new FuelConverterItem(this));
        addTool(new LengthConverterItem(this));
        addTool(new NumericBaseConverterItem(this));
        addTool(new PowerConverterItem(this));
        addTool(new PressureConverterItem(this));
        addTool(new RingSizeConverterItem(this));
        addTool(new RomanNumeralsConverterItem(this));
        addTool(new ShoeSizeConverterItem(this));
        // From here the classes end in Screen rather than ConverterItem, yet they go through the
        // same addTool call, so addTool accepts both kinds.
        addTool(new SpeedScreen(this));
        addTool(new TemperatureScreen(this));
        addTool(new TimeScreen(this));
        addTool(new TorqueScreen(this));
        addTool(new VolumeScreen(this));
        addTool(new VolumetricFlowScreen(this));
        // Last of the twenty-three, closing the alphabetical run.
        addTool(new WeightScreen(this));
    }

}
