// Stand-in for a shortened kotlin name: the list buildList fills (createListBuilder), added to from Java.
package builders;

import java.util.ArrayList;

public final class MutableListBuilder extends ArrayList<Object> {
}
