package toggles

/** A settings toggle: [onCheckedChange] gets the new state (ActionDispatcher case 9). */
class ToggleSetting(@JvmField val onCheckedChange: (Boolean) -> Unit)
