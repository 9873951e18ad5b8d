// A list that Java code fills as kotlin's buildList does.
package builders;

import java.util.ArrayList;

public final class MutableListBuilder extends ArrayList<Object> {
}
