/*
 * Tests that PermissionListAdapter rows show a permission's name, detail and granted state, and
 * that switching on an ungranted row requests only that permission. Rebinding recycled rows must
 * not trigger a request.
 */
package com.vuforia.samples.VuforiaSamples.ui.ActivityList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.pkpopup.nurseryterm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PermissionListAdapterTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowGrantStateAndSwitchRequestsUngranted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the camera permission is granted; phone state stays ungranted.
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        PermissionListAdapter adapter = new PermissionListAdapter(activity, Arrays.asList(
                new PermissionModel("Camera", "Scan pages", Manifest.permission.CAMERA),
                new PermissionModel("Phone", "Identify device", Manifest.permission.READ_PHONE_STATE)));
        FrameLayout parent = new FrameLayout(activity);
        // A null convertView makes the adapter inflate a new row for each position.
        View granted = adapter.getView(0, null, parent), ungranted = adapter.getView(1, null, parent);
        assertEquals("Camera", text(granted, R.id.tv_permission_name));
        assertEquals("Identify device", text(ungranted, R.id.tv_permission_detail));
        assertTrue(((Switch) granted.findViewById(R.id.switch_granted)).isChecked());
        Switch toggle = (Switch) ungranted.findViewById(R.id.switch_granted);
        assertFalse(toggle.isChecked());
        // a recycled row asks for nothing while it is bound to another position
        adapter.getView(0, ungranted, parent);
        adapter.getView(1, ungranted, parent);
        // Binding the row to the granted position and then back must request nothing.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        // A user click on the ungranted switch requests exactly that one permission.
        toggle.performClick();
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
