package q5;

import androidx.room.RoomOpenHelper;

/** Room's RoomOpenHelper.ValidationResult under its shortened name. */
public class d0_2 extends RoomOpenHelper.ValidationResult {
    public d0_2(boolean isValid, String expectedFoundMsg) {
        super(isValid, expectedFoundMsg);
    }
}
