/*
 * Holds app-wide values as public static fields: typeface name strings, a timeout, a retry
 * counter, screen size, a readiness flag and an ad timestamp. Every field is non-final, so any
 * class may reassign it and all code in the process then sees the new value. Nothing here guards
 * concurrent access. Counters, sizes and the flag start at zero or false until other code sets
 * them.
 */
package com.simple.design.material.utils2;

import java.util.Random;

public class AppConstants {

    public static long revealDuration = 0;

    /**
     * 90000 ms is 90 seconds.
     */
    public static int timeoutMs = 90000;

    public static String marketingInlineFont = "MarketingScript-Inline";
    public static String marketingShadowFont = "MarketingScript-Shadow";
    public static String honeyLightFont = "HoneyScript-Light";
    public static String honeySemiBoldFont = "HoneyScript-SemiBold";
    public static String augustaFont = "Augusta";
    public static String verdanaFont = "verdana";
    public static String baldurFont = "Baldur";
    public static String americanTextFont = "AmericanText";
    public static String balladeShFont = "BalladeSh";
    public static String robotoBoldFont = "Roboto-Bold";
    public static String cormorantUnicaseBoldFont = "CormorantUnicase-Bold";
    public static String arimoBoldFont = "Arimo-Bold";
    public static String bitterBoldFont = "Bitter-Bold";
    public static String dosisBoldFont = "Dosis-Bold";
    public static String eaterRegularFont = "Eater-Regular";
    public static String firaSansBoldFont = "FiraSans-Bold";
    public static String antonRegularFont = "Anton-Regular";

    public static int retryCount = 0;
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static boolean ready = false;

    static {
        // The random value is not used.
        new Random().nextInt(3);
    }

    public static long lastAdShownTime = 0;

    public static String alreadyPurchaseKey = "already_purchase";
}
