/*
 * Scans for BLE beacons while the session records and publishes them in batches. start begins a
 * scan and a flush that repeats every SCAN_WINDOW_MILLIS on the main looper; onScanResult stores
 * each recognised beacon by device address; each flush publishes the stored beacons as one
 * BeaconScan and empties the store. stopScan undoes all that start set up.
 */
package beacon

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import de.solvaren.tracker.internal.core.events.batch.BeaconScan
import de.solvaren.tracker.internal.core.events.batch.EddystoneEvent
import de.solvaren.tracker.internal.core.events.batch.IBeaconEvent
import eventbus.EventBus
import events.TrackerEvent
import session.Session
import timing.TimeController

/**
 * While tracking, scans for BLE beacons (iBeacon and Eddystone) and records what each
 * [SCAN_WINDOW_MILLIS] window found as one BeaconScan. Needs Bluetooth on and, from Android 12, the
 * scan permission; otherwise it does nothing.
 */
class BeaconTracker(
    private val context: Context,
    private val session: Session,
    private val eventBus: EventBus,
    private val timeController: TimeController
) : ScanCallback() {
    private val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Keyed by device address, so a beacon heard several times in one window keeps only its latest
     * reading.
     */
    private val found = LinkedHashMap<String, TrackerEvent>()
    private var scanning = false
    private val flush = object : Runnable {
        override fun run() {
            // An empty window publishes nothing but still reschedules, so the flush repeats until
            // stopScan removes it.
            if (found.isNotEmpty()) eventBus.publish(BeaconScan(timeController.now(), found.values.toTypedArray()))
            found.clear()
            handler.postDelayed(this, SCAN_WINDOW_MILLIS)
        }
    }

    /** Scans while tracking records, and stops scanning otherwise. */
    @SuppressLint("MissingPermission")
    fun start() {
        val scanner = bluetoothManager?.adapter?.takeIf { it.isEnabled }?.bluetoothLeScanner
        val wanted = session.state.isRecording() && scanner != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
            context.checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED)
        // Both branches check scanning, so repeated start calls neither open a second scan nor
        // stop one twice.
        if (wanted && !scanning) {
            scanner!!.startScan(this)
            handler.postDelayed(flush, SCAN_WINDOW_MILLIS)
            scanning = true
        } else if (!wanted && scanning) {
            stopScan()
        }
    }

    fun restart() {
        // Stopping first makes start set up a fresh scan and flush even when one was running.
        if (scanning) stopScan()
        start()
    }

    @SuppressLint("MissingPermission")
    private fun stopScan() {
        bluetoothManager?.adapter?.bluetoothLeScanner?.stopScan(this)
        handler.removeCallbacks(flush)
        found.clear()
        scanning = false
    }

    override fun onScanResult(callbackType: Int, result: ScanResult) {
        val record = result.scanRecord ?: return
        val now = timeController.now()
        val iBeacon = record.getManufacturerSpecificData(APPLE_COMPANY_ID)
        val eddystone = record.getServiceData(EDDYSTONE_SERVICE)
        val beacon = when {
            // Needs at least 22 bytes starting with the two bytes checked here; bytes 2 to 17
            // become a 32-digit lowercase hex identifier (0x0A, 0xFF give "0aff"), then two 16-bit
            // values are read at 18 and 20.
            iBeacon != null && iBeacon.size >= 22 && iBeacon[0] == 0x02.toByte() && iBeacon[1] == 0x15.toByte() ->
                IBeaconEvent(now, "iBeacon", hex(iBeacon, 2, 18), uint16(iBeacon, 18), uint16(iBeacon, 20), result.rssi)
            // Needs two bytes; byte 0 becomes the hex suffix of the type name and bytes from index
            // 2 on the payload, so byte 1 is not recorded.
            eddystone != null && eddystone.size >= 2 ->
                EddystoneEvent(now, "eddystone-" + hex(eddystone, 0, 1), hex(eddystone, 2, eddystone.size), result.rssi)
            else -> return
        }
        found[result.device.address] = beacon
    }

    private fun hex(bytes: ByteArray, from: Int, to: Int) =
        bytes.copyOfRange(from, to).joinToString("") { "%02x".format(it) }

    /**
     * Big-endian and unsigned: 0x12, 0x34 give 0x1234 = 4660; the 0xFF masks keep negative bytes
     * from adding sign bits.
     */
    private fun uint16(bytes: ByteArray, at: Int) =
        (bytes[at].toInt() and 0xFF shl 8) or (bytes[at + 1].toInt() and 0xFF)

    private companion object {
        const val APPLE_COMPANY_ID = 0x004C
        val EDDYSTONE_SERVICE: ParcelUuid = ParcelUuid.fromString("0000FEAA-0000-1000-8000-00805F9B34FB")
        const val SCAN_WINDOW_MILLIS = 60_000L
    }
}
