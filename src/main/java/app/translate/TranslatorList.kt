package app.translate

/**
 * 翻译列表
 */
class TranslatorList(val translators: List<*>)
