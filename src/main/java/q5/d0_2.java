package q5;

import androidx.room.RoomOpenHelper;

/** Room's RoomOpenHelper.ValidationResult as the schema delegate returns it. */
public class d0_2 extends RoomOpenHelper.ValidationResult {
    public d0_2(boolean isValid, String expectedFoundMsg) {
        super(isValid, expectedFoundMsg);
    }
}
