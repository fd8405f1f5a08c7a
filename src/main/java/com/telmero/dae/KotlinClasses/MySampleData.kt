/*
 * Supplies a hard-coded list of class groups. Each group pairs a label with ClassDetail entries,
 * and each entry holds a number, a title and a URL.
 */
package com.telmero.dae.KotlinClasses

import com.telmero.dae.dataStructures.posting.Clas
import com.telmero.dae.dataStructures.posting.ClassDetail

object MySampleData {
    /**
     * This is a getter, not a stored value: each read builds a new list and new ClassDetail
     * objects.
     */
    val classesList: List<Clas>
        get() {
            val classes: MutableList<Clas> = ArrayList()
                val ninthEnglishMedium = ClassDetail(
                    20,
                    "9th Class (English Medium)",
                    "http://www.edu-portal.example/online-test/9th-test-preparation.aspx"
                )
                val fifthClass = ClassDetail(
                    41,
                    "5",
                    "http://www.edu-portal.example/online-test/test-5th.aspx"
                )
                val ninthUrduMedium = ClassDetail(
                    19,
                    "9th Class (Urdu Medium)",
                    "http://www.edu-portal.example/online-test/9th-test-preparation.aspx"
                )

            // Groups "9" and "11" share the same two ClassDetail instances, so the Urdu and
            // English medium entries appear under both.
            classes.add(Clas("9", listOf(ninthUrduMedium, ninthEnglishMedium)))
            classes.add(Clas("11", listOf(ninthUrduMedium, ninthEnglishMedium)))
                val fscPartTwo = ClassDetail(
                    5,
                    "FSc Part II",
                    "http://www.edu-portal.example/online-test/fsc-part2-mcqs-test.aspx"
                )
                val icsPartTwo = ClassDetail(
                    7,
                    "ICS Part II",
                    "http://www.edu-portal.example/online-test/ics-part2-mcqs-test.aspx"
                )
                // The final order is "9", "11", "12", "IQ", and "IQ" reuses only the FSc Part II
                // entry.
                classes.add(listOf(fscPartTwo, icsPartTwo).let { Clas("12", it) })
                classes.add(Clas("IQ", listOf(fscPartTwo)))



            return classes
        }
}
