/*
 * Covers the to-update list and the change-photos screen it opens. A paid order created on the
 * server shows up in the list, and tapping a row opens the photo screen. New photos come from the
 * album or the camera, pass through a crop request and are uploaded, and a submit stores them on
 * the server order. Every step is driven by answering the screen's startActivityForResult intents
 * by hand through the shadow activity, writing image files where the screen expects output.
 * Further tests cover an empty submit, a refused camera permission, a camera result arriving after
 * recreation, and the preview type each new photo opens.
 */
package com.elbevex.psb2.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.elbevex.psb2.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ToUpdateTest extends SavedOrdersTestBase {

    @Before
    public void cameraAndStorage() {
        // Photo picking and cropping need mounted external storage and both permissions granted up
        // front; the permission test later revokes the camera one itself.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Answers the crop the screen started: the cropper writes a real image to the output it was given. */
    private static void crop(ChangePictureActivity screen) throws Exception {
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        // Fails early if the screen started anything other than a crop request.
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The output has the crop frame's shape.
        assertEquals(crop.intent.getIntExtra("outputX", 0) * crop.intent.getIntExtra("aspectY", 0),
                crop.intent.getIntExtra("outputY", 0) * crop.intent.getIntExtra("aspectX", 0));
        // The output URI is used as a plain file path, so the copy lands where the screen reads
        // the cropped image. Files.copy without a replace option throws if that file already
        // exists.
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(image("cropped.png").toPath(), new File(output.getPath()).toPath());
        // The crop result carries no data intent; the screen has to read the output it chose
        // itself.
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, null);
    }

    private static ChangePictureActivity open(RecyclerView list, ActivityController<ToUpdataActivity> toUpdate) {
        list.getChildAt(0).performClick();
        // Robolectric records started activities without launching them, so the intent is taken
        // from the shadow and replayed into a freshly built activity.
        Intent intent = shadowOf(toUpdate.get()).getNextStartedActivity();
        // The list screen is paused and stopped as when covered, so the later
        // restart().start().resume() mirrors returning to it.
        toUpdate.pause().stop();
        return Robolectric.buildActivity(ChangePictureActivity.class, intent).setup().get();
    }

    /** The first new photo, from the album, cropped and uploaded. */
    private static void fromAlbum(ChangePictureActivity screen) throws Exception {
        screen.findViewById(R.id.iv_new_pic1).performClick();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 1 of the chooser dialog is the album; the row view, position and id are passed as
        // performItemClick expects.
        options.performItemClick(options.getChildAt(1), 1, 1);
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The pick result hands back a file URI of a test image as the chosen picture.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image("album.png"))));
        crop(screen);
        waitForToast("身份证上传成功");
    }

    /** The second new photo, from the camera, cropped and uploaded. */
    private static void fromCamera(ChangePictureActivity screen) throws Exception {
        screen.findViewById(R.id.iv_new_pic2).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        image("photo.png");
        // Unlike the album pick, the camera result carries no data intent: the screen reads back
        // the output it requested.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        crop(screen);
        waitForToast("发票上传成功");
    }

    /** Logs in and opens the change-photos screen of a saved order that lacks its photos. */
    private ChangePictureActivity openForNewOrder() throws Exception {
        login(BOSS_PHONE, BOSS_PASSWORD, 0);
        newOrder("356000000000011", true);
        ActivityController<ToUpdataActivity> toUpdate = Robolectric.buildActivity(ToUpdataActivity.class).setup();
        RecyclerView list = toUpdate.get().findViewById(R.id.rv_to_updata);
        // Rows appear only after the server answers and the list is laid out, so the count is
        // polled.
        waitFor(() -> list.getChildCount() == 1);
        return open(list, toUpdate);
    }

    @Test
    public void photosAskedForAreReplacedByAlbumOrCameraAndSubmitted() throws Exception {
        login(BOSS_PHONE, BOSS_PASSWORD, 0);
        String id = newOrder("356000000000011", true);
        // The two orders differ only in payment, and exactly one row is expected below, so the
        // unpaid one must be left out of the list.
        newOrder("356000000000012", false);
        ActivityController<ToUpdataActivity> toUpdate = Robolectric.buildActivity(ToUpdataActivity.class).setup();
        RecyclerView list = toUpdate.get().findViewById(R.id.rv_to_updata);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("碎屏保障", text(list, 0, R.id.tv_name));
        assertEquals("Apple iPhone 8", text(list, 0, R.id.tv_account_phone_model));
        assertEquals("356000000000011", text(list, 0, R.id.tv_account_phone_imei));

        // The first photo from the album, cropped.
        ChangePictureActivity screen = open(list, toUpdate);
        fromAlbum(screen);
        // The delete badge appears on a slot once it holds a new photo.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_new_pic1_delete).getVisibility());
        screen.findViewById(R.id.btn_commit_order).performClick();
        waitForToast("照片补传成功");
        assertTrue(screen.isFinishing());
        // order_photos has the form slot,name;slot,name, so the first entry without its
        // two-character prefix is the stored name of photo 1; for example, "1,abc.png" gives
        // "abc.png".
        String photo1 = serverOrder("356000000000011").getString("order_photos").split(";")[0].substring(2);

        // Still missing the second photo, the order is listed once again and shows its new first photo.
        toUpdate.restart().start().resume();
        // Waiting on both the adapter count and the laid-out rows makes sure the reloaded data is
        // on screen before the row is tapped.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        screen = open(list, toUpdate);
        // The existing-photo slot loads the server copy by its stored name, checked through the
        // image loader's model.
        assertTrue(glideModel(screen.findViewById(R.id.iv_normal_pic1)).endsWith("/order_photo/" + photo1));
        waitForLoadedImage(screen.findViewById(R.id.iv_normal_pic1));

        // The second photo from the camera, cropped.
        fromCamera(screen);
        screen.findViewById(R.id.btn_commit_order).performClick();
        waitForToast("照片补传成功");
        JSONObject order = serverOrder("356000000000011");
        // Photo 1 keeps slot 1 and its name, while slot 2 gets a newly uploaded name starting with
        // op_.
        assertTrue(order.getString("order_photos").startsWith("1," + photo1 + ";2,op_"));

        toUpdate.restart().start().resume();
        // The latest dialog having been shown and closed marks the end of the reload; only then is
        // the empty list checked.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void noNewPhotoOrNoCameraPermissionGetsAMessage() throws Exception {
        ChangePictureActivity screen = openForNewOrder();
        screen.findViewById(R.id.btn_commit_order).performClick();
        // An empty submit is refused at once with a toast.
        assertEquals("请至少选择一张您要补传的照片", ShadowToast.getTextOfLatestToast());

        // With the camera permission revoked, tapping slot 2 requests permissions instead of
        // opening the camera.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        screen.findViewById(R.id.iv_new_pic2).performClick();
        // 3 is the request code used for the camera. The answer is fed back with the camera denied
        // (-1) and storage granted (0), which must still give the warning.
        assertEquals(3, shadowOf(screen).getLastRequestedPermission().requestCode);
        screen.onRequestPermissionsResult(3, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{-1, 0});
        assertEquals("请允许打开相机！！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPhotoTakenWhileTheScreenWasRecreatedGoesToItsSlot() throws Exception {
        // The screen is rebuilt from the intent of one opened through the list, so the test holds
        // a controller able to recreate it.
        ActivityController<ChangePictureActivity> screen = Robolectric.buildActivity(ChangePictureActivity.class, openForNewOrder().getIntent()).setup();
        screen.get().findViewById(R.id.iv_new_pic2).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(screen.get()).getNextStartedActivityForResult();
        // Recreation drops the instance that started the camera; the result goes to the new one,
        // which must still know that slot 2 was waiting.
        ChangePictureActivity again = screen.recreate().get();
        image("photo.png");
        shadowOf(again).receiveResult(camera.intent, Activity.RESULT_OK, null);
        crop(again);
        waitForToast("发票上传成功");
    }

    @Test
    public void eachNewPhotoIsPreviewedUnderItsOwnTitle() throws Exception {
        ChangePictureActivity screen = openForNewOrder();
        fromAlbum(screen);
        fromCamera(screen);
        // Tapping a slot that already holds a new photo opens a preview instead of the chooser;
        // the type extra is 3 for the first slot and 4 for the second.
        screen.findViewById(R.id.iv_new_pic1).performClick();
        assertEquals(3, shadowOf(screen).getNextStartedActivity().getIntExtra("type", 0));
        screen.findViewById(R.id.iv_new_pic2).performClick();
        assertEquals(4, shadowOf(screen).getNextStartedActivity().getIntExtra("type", 0));
    }
}
