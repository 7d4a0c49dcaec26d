/*
 * Lets the loaders package use app.ui.handlers.DuplicateScanPipeline under the name
 * DuplicateListLoader.
 */
package loaders

typealias DuplicateListLoader = app.ui.handlers.DuplicateScanPipeline
