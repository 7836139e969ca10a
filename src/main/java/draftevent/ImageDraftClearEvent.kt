package draftevent

/**
 * Posted when the image drafts of the AI assistant's input are to be dropped (shouldClear) or kept.
 */
class ImageDraftClearEvent(val shouldClear: Boolean)
