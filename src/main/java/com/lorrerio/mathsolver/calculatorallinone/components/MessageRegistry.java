package com.lorrerio.mathsolver.calculatorallinone.components;

import libs.common.util.ErrorMessages;

/**
 * Names the app's RequestService message ids for the log. Called once per process, from the
 * application constructor: a second registration of an id fails its check.
 */
public class MessageRegistry extends ErrorMessages {

    public static void registerMessages() {
        registerEventName(1001, "Screens table changed");
        registerEventName(2001, "Select category");
        registerEventName(2002, "Measuring units changed");
        registerEventName(2003, "Decimal places changed");
        registerEventName(2004, "Number format changed");
        registerEventName(2005, "Calculator layout changed");
        registerEventName(2006, "Theme changed");
    }
}
