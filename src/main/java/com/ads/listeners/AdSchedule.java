package com.ads.listeners;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/** Which days an interstitial is due: per day a value, which is due when it is 100 or listed in the rule. */
public class AdSchedule {
    public String rule = "";
    public final Map<Integer, Integer> dayValues = new HashMap<>();
    public int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

    public boolean matches(int value) {
        for (String item : rule.split(",")) {
            if (item.trim().equals(String.valueOf(value))) {
                return true;
            }
        }
        return false;
    }
}
