/*
 * Holds the constants for talking to a Bluetooth device: data identifier codes, GATT
 * characteristic and service UUIDs, byte ranges within received values, the lock and unlock
 * commands, and a decoder that turns bytes into a number. All of them sit in the companion object,
 * so callers reach them through Comodule without an instance.
 */
package bike.pon.connected.util

import java.util.UUID

class Comodule {
    companion object {
        /**
         * Each constant overrides the abstract getCode, so a new constant will not compile without
         * its own code.
         */
        enum class Identifier {
            ASSIST_LEVEL {
                override fun getCode(): String {
                    return "003b"
                }
            },
            CHARGE {
                override fun getCode(): String {
                    return "0111"
                }
            },
            CHARGING {
                override fun getCode(): String {
                    return "0101"
                }
            },
            LOCATION {
                override fun getCode(): String {
                    return "00cc"
                }
            },
            LOCK {
                override fun getCode(): String {
                    return "00c1"
                }
            },
            ODOMETER_AND_RANGE {
                override fun getCode(): String {
                    return "0202"
                }
            };

            abstract fun getCode(): String
        }

        val bleNotifyCharacteristicUuid: UUID = UUID.fromString("00001554-1212-efde-1523-785feabcd123")

        val bleReadCharacteristicUuid: UUID = UUID.fromString("0000155f-1212-efde-1523-785feabcd123")

        val bleWriteCharacteristicUuid: UUID = UUID.fromString("0000155e-1212-efde-1523-785feabcd123")

        val bleIndicateCharacteristicUuid: UUID = UUID.fromString("00001564-1212-efde-1523-785feabcd123")

        val bleBatteryServiceUuid: UUID = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb")

        val bleEnableNotificationBytes: ByteArray = byteArrayOf(1, 0)

        /**
         * The ranges are inclusive: 2..5 covers indices 2 to 5, which is four bytes, while
         * chargingFirstRange covers two.
         */
        val chargeFirstRange: IntRange = 2..5

        val chargeSecondRange: IntRange = 6..9

        val chargingFirstRange: IntRange = 2..3

        val odometerAndRangeInKmFirstRange: IntRange = 2..5

        val odometerAndRangeInKmSecondRange: IntRange = 6..9

        val unlockCommand: ByteArray = toByteArray(63, 209, 1)

        /**
         * Same as unlockCommand except for the last argument, which is 0 here and 1 there.
         */
        val lockCommand: ByteArray = toByteArray(63, 209, 0)

        /**
         * Interprets the bytes as an unsigned big-endian number
         */
        fun ByteArray.bytesToLong(): Long {
            var value: Long = 0

            // Reversing puts the last byte at index 0 so that it gets a shift of 0, and and(0xff)
            // drops the sign that toLong copies from negative bytes. For the bytes 0x01, 0x02 the
            // sum is 2 + (1 shl 8) = 258, and an empty array gives 0. Input should be at most
            // eight bytes long, the width of a Long.
            this.toMutableList().reversed().forEachIndexed { index, byte ->
                value += byte.toLong().and(0xff).shl(8 * index)
            }

            return value
        }
    }
}
