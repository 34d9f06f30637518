// Stand-in for the push service's topic subscriptions: there is no server, so a topic is only a
// stored on/off flag that the settings checkbox toggles.
package com.lorrerio.mathsolver.calculatorallinone.components;

import android.content.Context;

import libs.common.util.Preferences;

public class PromoSettings {

    public static void initPromo(Context context) {
    }

    public static boolean isTopicEnabled(String topic) {
        return new Preferences("promo_topics").getBoolean(topic, true);
    }

    public static void toggleTopic(String topic) {
        new Preferences("promo_topics").putBoolean(topic, !isTopicEnabled(topic));
    }
}
