/*
 * Keeps a private preferences file of one-way flags, two timestamps and a record of the last three
 * session times. Each flag is only ever stored as true or removed, so its getter returns false
 * both before the first set and after a clear. recordSession fills the three session slots that
 * hasLastSession and isReturningUser read, and clearAll removes every key the class writes. All
 * writes use apply, which updates the in-memory values at once and saves to disk in the
 * background.
 */
package com.jalrenia.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class RRPreferences
{
    private final SharedPreferences preferences;

    public RRPreferences(Context context)
    {
        // The file name is fixed, so every instance shares the same store.
        preferences = context.getSharedPreferences("RRPreferences", Context.MODE_PRIVATE);
    }

    public void setSkipped()
    {
        preferences.edit().putBoolean("RRSkipped", true).apply();
    }

    public void setNotNow()
    {
        preferences.edit().putBoolean("RRNotNow", true).apply();
    }

    public void setNeverAskAgain()
    {
        preferences.edit().putBoolean("RRNeverAskAgain", true).apply();
    }

    public void setHotelBookedSuccessfully()
    {
        preferences.edit().putBoolean("RRHotelBookedSuccessfully", true).apply();
    }

    public void setMemberAreaLogin()
    {
        preferences.edit().putBoolean("RRMemberAreaLogin", true).apply();
    }

    public void setBookmarkSet()
    {
        preferences.edit().putBoolean("RRBookmarkSet", true).apply();
    }

    public boolean isSkipped()
    {
        return preferences.getBoolean("RRSkipped", false);
    }

    public boolean isNotNow()
    {
        return preferences.getBoolean("RRNotNow", false);
    }

    public boolean isNeverAskAgain()
    {
        return preferences.getBoolean("RRNeverAskAgain", false);
    }

    public boolean isHotelBookedSuccessfully()
    {
        return preferences.getBoolean("RRHotelBookedSuccessfully", false);
    }

    public boolean isBookmarkSet()
    {
        return preferences.getBoolean("RRBookmarkSet", false);
    }

    public boolean isMemberAreaLogin()
    {
        return preferences.getBoolean("RRMemberAreaLogin", false);
    }

    /**
     * Removing the key rather than writing false puts the flag back in its unset state, and the
     * other clear methods work the same way.
     */
    public void clearNotNow()
    {
        preferences.edit().remove("RRNotNow").apply();
    }

    public void clearSkipped()
    {
        preferences.edit().remove("RRSkipped").apply();
    }

    public void clearBookmarkAndMemberArea()
    {
        preferences.edit().remove("RRBookmarkSet").remove("RRMemberAreaLogin").apply();
    }

    public void clearHotelBookedSuccessfully()
    {
        preferences.edit().remove("RRHotelBookedSuccessfully").apply();
    }

    /**
     * Names each key instead of clearing the whole file, so only the keys listed here are removed.
     */
    public void clearAll()
    {
        preferences.edit()
                .remove("RRNeverAskAgain")
                .remove("RRNotNow")
                .remove("RRSkipped")
                .remove("lastSession1")
                .remove("lastSession2")
                .remove("lastSession3")
                .remove("RRMemberAreaLogin")
                .remove("RRUserLoggedInTime")
                .remove("RRHotelBookedSuccessfully")
                .remove("RRBookmarkSet")
                .remove("RRBookmarkSetTime")
                .apply();
    }

    public long getBookmarkSetTime()
    {
        return preferences.getLong("RRBookmarkSetTime", 0);
    }

    public void setBookmarkSetTime(long time)
    {
        preferences.edit().putLong("RRBookmarkSetTime", time).apply();
    }

    public long getUserLoggedInTime()
    {
        return preferences.getLong("RRUserLoggedInTime", 0);
    }

    public void setUserLoggedInTime(long time)
    {
        preferences.edit().putLong("RRUserLoggedInTime", time).apply();
    }

    /**
     * Shifts the slots before storing the new time: with slots 0, 100 and 200, a call with 300
     * leaves 100, 200 and 300, and the oldest value is dropped. Slot 1 must copy slot 2 before
     * slot 2 is overwritten, and each read sees the value the previous apply already put in
     * memory.
     */
    public void recordSession(long currentTimeInMilis)
    {
        setLastSession1(getLastSession2());
        setLastSession2(getLastSession3());
        setLastSession3(currentTimeInMilis);
    }

    /**
     * True once recordSession has stored a nonzero time.
     */
    public boolean hasLastSession()
    {
        return getLastSession3() != 0;
    }

    /**
     * All three slots must be filled and the newest must be less than ten days after the oldest.
     * 10 * 86400000 is 864,000,000 ms, which still fits in an int. Sessions on days 0, 4 and 9
     * pass, while days 0, 4 and 10 fail because the gap equals the limit.
     */
    public boolean isReturningUser()
    {
        return getLastSession1() != 0 && getLastSession2() != 0 && getLastSession3() != 0 &&
                (getLastSession3() - getLastSession1() < 10 * 86400000);
    }

    /**
     * The slot accessors are private, so the slots change only through recordSession and clearAll.
     */
    private void setLastSession1(long currentTimeInMilis)
    {
        preferences.edit().putLong("lastSession1", currentTimeInMilis).apply();
    }

    private void setLastSession2(long currentTimeInMilis)
    {
        preferences.edit().putLong("lastSession2", currentTimeInMilis).apply();
    }

    private void setLastSession3(long currentTimeInMilis)
    {
        preferences.edit().putLong("lastSession3", currentTimeInMilis).apply();
    }

    private long getLastSession1()
    {
        return preferences.getLong("lastSession1", 0);
    }

    private long getLastSession2()
    {
        return preferences.getLong("lastSession2", 0);
    }

    private long getLastSession3()
    {
        return preferences.getLong("lastSession3", 0);
    }
}
