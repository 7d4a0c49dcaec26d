/*
 * Names the configuration interface that CallRecordStore implements, in app.storage.
 */
package app.storage

typealias ConfigurationLoader = repository.ConfigurationRepository
