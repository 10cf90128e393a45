/*
 * A new HttpCoin is run through ParcelTest's filled and copy helpers with HttpCoin.CREATOR, and
 * the copy that comes back must still have isMapMemberCoin set to true.
 */
package com.quanozo.project.base.trade;

import static com.quanozo.project.base.ParcelTest.copy;
import static com.quanozo.project.base.ParcelTest.filled;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpCoinTest {
    @Test
    public void coinSurvivesParcel() throws Exception {
        assertTrue(copy(filled(new HttpCoin()), HttpCoin.CREATOR).isMapMemberCoin);
    }
}
