package app.content

import org.junit.Assert.assertEquals
import org.junit.Test

class PayloadEncodersTest {

    @Test
    fun wifiEscapesSsidAndPassword() {
        val payload = WifiConfig("Home;Net", "pa:ss\\", false, EncryptionType.WPA).encode()
        assertEquals("WIFI:S:Home\\;Net;T:WPA;P:pa\\:ss\\\\;H:false;", payload)
    }

    @Test
    fun emailEncodesSubjectAndBodyAndSkipsEmptyCc() {
        val payload = EmailContent("ann@example.com", "", "Q&A time", "Hi there+").encode()
        assertEquals("mailto:ann@example.com?subject=Q%26A time&body=Hi there%2B", payload)
    }

    @Test
    fun vCardContactWithNameAndPhone() {
        val payload = VCardContact(
            "Ann", null, null, arrayListOf(PhoneNumber("555 123", "HOME")), arrayListOf(),
            null, arrayListOf(), null
        ).encode()
        assertEquals("BEGIN:VCARD\nVERSION:3.0\nN:Ann\nTEL;TYPE=HOME:555 123\nEND:VCARD", payload)
    }

    @Test
    fun myCardWritesFullNameEmailAndWorkAddress() {
        val payload = ContactCard(
            "Ann Lee", null, null, arrayListOf(), arrayListOf(EmailEntry("ann@example.com", "WORK")),
            "1 Main St", arrayListOf()
        ).encode()
        assertEquals(
            "BEGIN:VCARD\nVERSION:3.0\nN:Ann Lee\nFN:Ann Lee\nEMAIL;TYPE=WORK:ann@example.com\n" +
                "ADR;TYPE=WORK:;;1 Main St\nEND:VCARD",
            payload
        )
    }

    @Test
    fun calendarEventSkipsNullFields() {
        val payload = CalendarEventContent(
            "Meeting", null, "Europe/Paris:20240105T093000Z", "Europe/Paris:20240105T103000Z", "Agenda"
        ).encode()
        assertEquals(
            "BEGIN:VEVENT\nSUMMARY:Meeting\nDESCRIPTION:Agenda\n" +
                "DTSTART;TZID=Europe/Paris:20240105T093000Z\nDTEND;TZID=Europe/Paris:20240105T103000Z\nEND:VEVENT",
            payload
        )
    }
}
