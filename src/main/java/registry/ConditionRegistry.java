/*
 * Shared singleton holding a mutable list of conditions, initially empty.
 */
package registry;

import java.util.ArrayList;
import java.util.List;

public class ConditionRegistry {

    public static final ConditionRegistry instance = new ConditionRegistry();

    public List<Condition> conditions = new ArrayList<>();

}
