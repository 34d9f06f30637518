/*
 * Maps a number to a house ad, or draws that number at random.
 */
package com.lorrerio.mathsolver.calculatorallinone.content.houseads;

import com.lorrerio.mathsolver.calculatorallinone.content.houseads.api.AdRenderer;
import com.lorrerio.mathsolver.calculatorallinone.content.houseads.impl.ProAd;
import com.lorrerio.mathsolver.calculatorallinone.content.houseads.impl.RateAd;
import com.lorrerio.mathsolver.calculatorallinone.content.houseads.impl.ShareAd;

import java.util.Random;

public class AdFactory {

    public static AdRenderer create(int which) {
        switch (which) {
            case 1:
                return new RateAd();
            case 3:
                return new ShareAd();
        }
        return new ProAd();
    }

    public static AdRenderer create() {
        // nextInt(5)+1 yields 1 to 5, so RateAd and ShareAd each come up one time in five, and
        // ProAd (2, 4, 5) three times in five.
        int which = new Random().nextInt(5) + 1;
        return create(which);
    }
}
