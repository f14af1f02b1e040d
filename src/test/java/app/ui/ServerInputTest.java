package app.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

/** Each page's ad setting, as the welcome screen stores it from Ads_Android, reaches that page's rule. */
public class ServerInputTest {

    @Test
    public void settingsReachTheirPage() {
        ServerInput input = new ServerInput(1, 2, 3);
        assertEquals(Arrays.asList(1, 2, 3), Arrays.asList(input.getAfterVotingCount(), input.getVisitCount(), input.getArtistPageCount()));

        input.setContestantsFrequency(4);
        input.setContestantsOn(true);
        input.setArtistPageFrequency(5);
        input.setAfterVotingFrequency(6);
        input.setAfterVotingOn(true);
        input.setVisitCount(7);
        input.setArtistPageCount(8);
        input.setAfterVotingCount(9);
        assertEquals(Arrays.asList(4, 5, 6, 0), Arrays.asList(input.getAdInterval(PageType.ARTIST_FEED),
                input.getAdInterval(PageType.ARTIST_PAGE), input.getAdInterval(PageType.AFTER_VOTING), input.getAdInterval(PageType.TOP_RATING)));
        assertEquals(Arrays.asList(true, false, true, true), Arrays.asList(input.isAdEnabled(PageType.ARTIST_FEED),
                input.isAdEnabled(PageType.ARTIST_PAGE), input.isAdEnabled(PageType.AFTER_VOTING), input.isAdEnabled(PageType.TOP_RATING)));
        assertEquals(Arrays.asList(9, 7, 8), Arrays.asList(input.getAfterVotingCount(), input.getVisitCount(), input.getArtistPageCount()));
    }
}
