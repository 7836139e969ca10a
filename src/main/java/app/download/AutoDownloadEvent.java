package app.download;

/**
 * Posted when a game's automatic download is started or changed, so that lists showing download
 * states refresh them.
 */
public class AutoDownloadEvent {
}
