package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;

public class VoteUtilsTest {
    /** A vote blocks for the rest of the day it was cast on (device time zone), then expires. */
    @Test
    public void votesExpireAtTheStartOfTheNextDay() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long start = today.getTimeInMillis();

        assertFalse(VoteUtils.isExpired(String.valueOf(System.currentTimeMillis())));
        assertFalse(VoteUtils.isExpired(String.valueOf(start)));
        assertTrue(VoteUtils.isExpired(String.valueOf(start - 1)));
        assertTrue(VoteUtils.isExpired("note")); // no timestamp: dates no vote
    }
}
