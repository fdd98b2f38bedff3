/*
 * Checks the picture share card opened from a news detail's share button. With native graphics the
 * test can decode the QR code with ZXing and read a pixel of the news image the server serves.
 * Saving goes through two test ContentProviders registered at the MediaStore authority, one that
 * refuses the insert and one that stores the file in the cache directory. Other tests cover news
 * with no images and sharing the card image to installed or missing clients.
 */
package com.welleto.biz_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasatix.riz.common.utils.SPUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.welleto.app.TestEnv;
import com.welleto.app.ui.MainActivity;
import com.welleto.biz_news.bean.NewsInfo;
import com.welleto.biz_news.ui.NewsDetailPageActivity;
import com.welleto.biz_news.ui.PictureShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Real graphics, so the card's image and QR code have real pixels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureShareTest {

    /** News list → first item → the detail's picture share button. */
    private static PictureShareActivity openPictureShare() {
        MainActivity main = NewsScreens.openMain();
        // Stored before the detail opens, so the detail screen sees the app switch open.
        SPUtil.putBoolean(main, "is_open", true);
        NewsDetailPageActivity detail = NewsScreens.open(NewsDetailPageActivity.class, NewsScreens.tapNews(main, 0));
        // The picture share button starts PictureShareActivity, whose Intent the next line opens.
        detail.findViewById(R.id.iv_share_qrcode).performClick();
        NewsScreens.idle();
        return NewsScreens.open(PictureShareActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static String toastAfterClick(PictureShareActivity share, int id) {
        ShadowToast.reset();
        share.findViewById(id).performClick();
        NewsScreens.idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static String decodeQr(Bitmap bitmap) throws Exception {
        // ZXing reads ARGB pixels row by row, so the stride passed to getPixels equals the width.
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    @Test
    public void cardShowsFirstImageTitleSummaryAndQrOfNewsUrl() throws Exception {
        PictureShareActivity share = openPictureShare();
        assertEquals("社区图书馆延长开放时间", ((TextView) share.findViewById(R.id.tv_news_title)).getText().toString());
        assertEquals("从下周起，社区图书馆工作日开放到晚上九点。", ((TextView) share.findViewById(R.id.tv_news_summary)).getText().toString());
        ImageView qr = share.findViewById(R.id.iv_news_qrcode);
        // The QR image is set after the screen opens, so its drawable is awaited.
        TestEnv.await(() -> qr.getDrawable() != null);
        assertEquals(TestEnv.server().baseUrl() + "news/page.html?id=1", decodeQr(((BitmapDrawable) qr.getDrawable()).getBitmap()));
        // The server draws news 1's first image in solid 0x3F7FBF.
        ImageView image = share.findViewById(R.id.iv_news_img);
        // The news image arrives over the network, so the check waits until the first loaded pixel
        // has the expected color.
        TestEnv.await(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(10, 10) == 0xFF3F7FBF);
    }

    @Test
    public void saveCardToAlbum() {
        PictureShareActivity share = openPictureShare();
        // The album refuses the picture: the screen says so.
        Robolectric.setupContentProvider(FullAlbumProvider.class, MediaStore.AUTHORITY);
        // With the insert refused there is no file to write, and the screen shows its failure
        // toast.
        assertEquals("图片保存失败！", toastAfterClick(share, R.id.ll_save_album));
        // Registering again at the same authority replaces the refusing provider for the second
        // save.
        Robolectric.setupContentProvider(AlbumProvider.class, MediaStore.AUTHORITY);
        assertEquals("图片已保存到相册！", toastAfterClick(share, R.id.ll_save_album));
    }

    @Test
    public void newsWithoutImagesHidesTheImage() {
        // Built by hand, with img_list an empty JSON array, so the card has no image to show.
        NewsInfo news = new NewsInfo();
        news.id = "5";
        news.title = "停水通知";
        news.detailUrl = TestEnv.server().baseUrl() + "news/page.html";
        news.img_list = "[]";
        PictureShareActivity.start(NewsScreens.openMain(), news);
        PictureShareActivity share = NewsScreens.open(PictureShareActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("停水通知", ((TextView) share.findViewById(R.id.tv_news_title)).getText().toString());
        assertEquals(View.GONE, share.findViewById(R.id.iv_news_img).getVisibility());
    }

    @Test
    public void shareCardImage() {
        PictureShareActivity share = openPictureShare();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        assertEquals("分享成功", toastAfterClick(share, R.id.ll_share_wechat));
        assertTrue(toastAfterClick(share, R.id.ll_share_qq).startsWith("分享失败："));
    }

    /**
     * The device's MediaStore as far as saving to the album needs it (host glue): utilcode inserts
     * the generic type "image/*", which the device's provider takes and Robolectric's fake refuses.
     */
    public static class AlbumProvider extends ContentProvider {
        /**
         * Set by insert; openFile and query use it, so they work only after an insert.
         */
        private File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The file is named after the display name the app gives for the picture.
            file = new File(RuntimeEnvironment.getApplication().getCacheDir(), values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
            // Any row id works; the app only writes through the returned Uri.
            return ContentUris.withAppendedId(uri, 1);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // The mode string is the one the resolver passes in, for example "w" for writing.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Returns a single row whose DATA column holds the saved file's path, whatever the
            // query asked.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[]{file.getPath()});
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // Reports one row changed for any update.
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }
    }

    /** An album that takes no more pictures. */
    public static class FullAlbumProvider extends AlbumProvider {
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // A null Uri is how a provider refuses an insert, which the screen reports as a failed
            // save.
            return null;
        }
    }
}
