/*
 * Carries no logic; UpdateManager sets it and reads it to choose between downloading and offering
 * the install.
 */
package com.melvarex;

/**
 * Where an update download stands: NONE before the first, then DOWNLOADING, and FINISHED or
 * STOPPED (cut off; resume tells whether its partial file can be continued).
 */
enum DownloadState {
	NONE, DOWNLOADING, STOPPED, FINISHED
}
