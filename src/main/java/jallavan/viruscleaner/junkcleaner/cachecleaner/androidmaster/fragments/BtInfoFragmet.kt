/*
 * BtInfoFragmet and app.battery.BatteryStatusFragment name one and the same class.
 */
package jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.fragments

typealias BtInfoFragmet = app.battery.BatteryStatusFragment
