/*
 * Drives the freight index screen through its paged list. The first test waits for the first page
 * of ten rows and checks the first row's route, price and goods text. It then scrolls to the end
 * to load a second page, bringing the total to 13, after which the end-of-list footer appears; a
 * pull to refresh drops the list back to one page of ten. The second test starts offline, waits
 * for the network-failure toast, and hands the screen's list to PagedList to check that failed
 * pages can be requested again.
 */
package com.lanvalor.wuche_shipper.home.freight_index;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvalor.wuche_shipper.PagedList;
import com.lanvalor.wuche_shipper.StandInTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * J55: the freight index, a page of 10 rows at a time.
 */
public class FreightIndexTest extends StandInTest {

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndRefreshStartsOver() {
        FreightIndexActivity screen = start(FreightIndexActivity.class);
        RecyclerView list = screen.mRecyclerView;
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        FreightIndexAdapter adapter = (FreightIndexAdapter) list.getAdapter();
        assertEquals(10, adapter.getData().size());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertNotNull(findText(first, "山西省太原市"));
        assertNotNull(findText(first, "河北省石家庄市"));
        assertNotNull(findText(first, "85.00 元/吨"));
        assertNotNull(findText(first, "煤炭"));

        list.scrollToPosition(adapter.getItemCount() - 1);
        // The second page adds three rows, so the count of 10 + 3 = 13 marks it as loaded; waiting
        // on the count keeps the test from reading the data before the reply arrives.
        waitFor(() -> adapter.getData().size() == 13);
        assertEquals("山西省阳泉市", adapter.getData().get(12).getShipperAddress());
        list.scrollToPosition(adapter.getItemCount() - 1);
        // Position 13 is one past the last data row (indices 0 to 12), so the holder there is the
        // footer row, which should carry the no-more-data text.
        waitFor(() -> list.findViewHolderForAdapterPosition(13) != null);
        assertNotNull(findText(list.findViewHolderForAdapterPosition(13).itemView, "没有更多数据了"));

        // Pull to refresh happens at the top of the list.
        list.scrollToPosition(0);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Refreshing is switched on by hand before onRefresh is called, because the wait below
        // only ends once the screen turns it off after reloading.
        screen.mSwipeRefreshLayout.setRefreshing(true);
        screen.onRefresh();
        waitFor(() -> !screen.mSwipeRefreshLayout.isRefreshing());
        assertEquals(10, adapter.getData().size());
    }

    @Test
    public void aFailedFirstPageOrNextPageCanBeAskedAgain() {
        offline();
        FreightIndexActivity screen = start(FreightIndexActivity.class);
        waitFor(() -> "网络连接失败，请稍后重试".equals(lastToast()));
        new PagedList(this, screen, screen.mRecyclerView).outlastsFailures(10, 13);
    }
}
