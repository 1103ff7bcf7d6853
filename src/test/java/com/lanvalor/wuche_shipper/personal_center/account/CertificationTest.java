/*
 * Drives the identity certification screen from a rejected account to a submitted one, and checks
 * what reaches the test server's account and money records. The @Before step writes a PNG into a
 * fresh temp folder, points the picture.dir property at it for the picker, grants the photo
 * permissions and seeds a rejected account with no certifications; @After removes the property.
 * The upload helper walks each photo row through the upload screen and the picker and hands the
 * URL back. The test then reopens the screen to check the pending state.
 */
package com.lanvalor.wuche_shipper.personal_center.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.image.UploadImageActivity;
import com.lanvalor.wuche_shipper.personal_center.MoneyTestBase;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J45: certification with the ID photos uploaded through the photo screen (the picker stand-in hands
 * back the PNG put in the "picture.dir" folder).
 */
public class CertificationTest extends MoneyTestBase {

    @Before
    public void rejectedWithNothingOnFile() throws IOException {
        // A new temp folder on each run, so pictures from an earlier test are not picked up.
        File pictures = Files.createTempDirectory("pictures").toFile();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "id.png"))) {
            out.write(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", Base64.DEFAULT));
        }
        // This is a system property, so it stays set for every later test in the JVM until
        // clearPictures removes it.
        System.setProperty("picture.dir", pictures.getPath());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Status 2 with a reason is shown as 认证未通过 with the reason line; a successful submit moves
        // it to 1, shown as 审核中.
        account().addProperty("authStatus", 2);
        account().addProperty("rejectReason", "身份证照片不清晰");
        // Starts empty, so the submitted certification is index 0 when it is read back.
        money().add("certifications", new JsonArray());
    }

    @After
    public void clearPictures() {
        System.clearProperty("picture.dir");
    }

    /** Taps the photo row, uploads the picked picture there and brings its URL back. */
    private void upload(CertificationActivity screen, int row) {
        click(screen, row);
        // The row launches the upload screen; its intent is kept so the result can be delivered
        // against the same request at the end.
        Intent request = nextStarted(screen);
        UploadImageActivity photo = start(request, UploadImageActivity.class);
        click(photo, R.id.btn_uploadImg);
        Intent pick = nextStarted(photo);
        Activity picker = start(pick, PictureSelectorActivity.class);
        returnResult(photo, pick, picker);
        // The photo screen's result is handed back only after it finishes, so the certification
        // screen reads what was set on closing.
        waitFor(photo::isFinishing);
        returnResult(screen, request, photo);
    }

    @Test
    public void submittedDataAndPhotosWaitForReview() {
        CertificationActivity screen = start(CertificationActivity.class);
        waitFor(() -> "认证未通过".equals(text(screen, R.id.tv_authStatus)));
        assertEquals("驳回原因：身份证照片不清晰", text(screen, R.id.tv_showReject));
        assertEquals("13800000001", text(screen, R.id.tv_account));

        type(screen, R.id.et_companyName, "张三");
        // Differs from the accepted number only in its last two characters, and is refused before
        // any photo check.
        type(screen, R.id.et_identityNumber, "140105198506121234");
        click(screen, R.id.btn_save);
        assertEquals("请填写正确的身份证号码", lastToast());
        type(screen, R.id.et_identityNumber, "14010519850612126X");
        click(screen, R.id.btn_save);
        // The checks run in a fixed order (name and ID number, then photos, then validity date),
        // so each save shows only the first unmet one.
        assertEquals("请上传身份证正面照片", lastToast());

        upload(screen, R.id.ll_image11);
        upload(screen, R.id.ll_image12);
        upload(screen, R.id.ll_image13);
        assertEquals("已上传", text(screen, R.id.tv_text3_1));
        click(screen, R.id.btn_save);
        assertEquals("请选择身份证有效期", lastToast());
        // Ticking long-term takes the place of a validity date and is stored as 长期 in idCardDate.
        click(screen, R.id.cb_longTerm);
        click(screen, R.id.btn_save);
        waitFor(screen::isFinishing);
        assertEquals("认证资料已提交，请等待审核", lastToast());

        assertEquals(1, account().get("authStatus").getAsInt());
        JsonObject cert = money().getAsJsonArray("certifications").get(0).getAsJsonObject();
        assertEquals("14010519850612126X", cert.get("identityNumber").getAsString());
        assertEquals("长期", cert.get("idCardDate").getAsString());
        JsonArray uploads = server.state.getAsJsonObject("shell").getAsJsonArray("uploads");
        // The third upload, from row ll_image13, is the one stored as the in-hand photo, so the
        // order of the upload calls matters.
        assertEquals(uploads.get(2).getAsJsonObject().get("url").getAsString(), cert.get("identificationInhandImg").getAsString());

        // Waiting for review: the data is shown again and cannot be sent twice.
        CertificationActivity again = start(CertificationActivity.class);
        waitFor(() -> "审核中".equals(text(again, R.id.tv_authStatus)));
        assertEquals("张三", text(again, R.id.et_companyName));
        // While the data is under review, the save is refused with a toast and the screen stays
        // open.
        click(again, R.id.btn_save);
        assertEquals("认证资料审核中，请耐心等待", lastToast());
        assertFalse(again.isFinishing());
        assertTrue(again.cbLongTerm.isChecked());
    }
}
