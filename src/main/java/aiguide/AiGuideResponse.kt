package aiguide

/** A response that carries the guide prompts of a scene. */
interface AiGuideResponse {
    val data: AiGuideData?
}
