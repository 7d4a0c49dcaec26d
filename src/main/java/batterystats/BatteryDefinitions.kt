package batterystats

// Declared by KoinModuleBlock (7), bound as BatteryStatsHelper; no code asks for either.

class BatteryMonitor : BatteryStatsHelper

interface BatteryStatsHelper
