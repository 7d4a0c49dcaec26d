package battery

// Declared by KoinModuleBlock (7), each bound to one more type; no code asks for any of them.

class BatteryRepository : BatteryPowerManager

class BatteryReceiver : BatteryViewModel

interface BatteryPowerManager

interface BatteryViewModel
