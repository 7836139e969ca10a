package squareevent

/**
 * Posted when the current square (game circle) changes; squareId is the new one, blank when none.
 */
class SquareSwitchEvent(val squareId: String?)
