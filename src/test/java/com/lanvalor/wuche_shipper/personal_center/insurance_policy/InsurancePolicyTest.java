/*
 * Runs the insurance policy list through its search screen, which is started for a result, and
 * checks the filtered rows, a policy's document view and the toast shown for a policy with no
 * document. The paging test copies one policy and reuses the base class's offline check.
 */
package com.lanvalor.wuche_shipper.personal_center.insurance_policy;

import android.content.Intent;

import com.lanvalor.wuche_shipper.PagedList;
import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.personal_center.DataTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J53: the insurance policies, searched by the search screen's filters, and a policy's document.
 */
public class InsurancePolicyTest extends DataTestBase {

    /**
     * Opens the filter screen from the list's right-hand icon; returnResult later passes its
     * filters back to the list.
     */
    private InsurancePolicySearchActivity search(InsurancePolicyActivity list) {
        tap(list, R.id.iv_right_image);
        return startForResult(list, InsurancePolicySearchActivity.class);
    }

    @Test
    public void policiesAreSearchedAndOpened() {
        InsurancePolicyActivity screen = start(InsurancePolicyActivity.class);
        waitFor(() -> rows(screen) == 3);

        InsurancePolicySearchActivity filters = search(screen);
        type(filters, R.id.et_policyNo, "PICC2024041");
        tap(filters, R.id.btn_search);
        // Part of a policy number narrows the three rows to one.
        returnResult(screen, filters);
        waitFor(() -> rows(screen) == 1);
        assertEquals("孙师傅", text(row(screen, 0), R.id.tv_driverName));
        tap(row(screen, 0));
        Intent document = nextStarted(screen);
        assertEquals(Intent.ACTION_VIEW, document.getAction());
        assertTrue(document.getDataString().endsWith("/files/policy_P002.pdf"));

        filters = search(screen);
        tap(filters, R.id.tv_gmtCreatedStart);
        pickDate(2024, 4, 10);
        // The date picker fills the field with the date followed by a time.
        assertTrue(text(filters.getWindow().getDecorView(), R.id.tv_gmtCreatedStart).startsWith("2024-04-10 "));
        tap(filters, R.id.btn_search);
        returnResult(screen, filters);
        waitFor(() -> rows(screen) == 2);   // P001 and P002, made after the 10th

        // After the refresh all three policies are listed again.
        screen.onRefresh();   // pull to refresh drops the filters
        waitFor(() -> rows(screen) == 3);
        tap(row(screen, 2));   // P003: not issued yet
        assertEquals("保单详情无法查看", lastToast());
    }

    @Test
    public void policiesOutlastAFailedLoadPageAndPull() {
        // Nine copies of P001 lengthen the list before the offline check.
        PagedList.copies(data("policies"), "code", "P001", 9);
        listOutlastsFailuresOffline(InsurancePolicyActivity.class);
    }
}
