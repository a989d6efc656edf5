/*
 * A fragment whose whole view is a TextView showing the notifications string, built in code with
 * no layout. newInstance returns a new object on every call, so each choice puts a fresh fragment
 * into MainActivity's container.
 */
package ru.pelrorex.modules.profile.presentation.fragments

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import ru.pelrorex.manutd.R

class NotificationContainerFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?) =
        TextView(activity).apply { setText(R.string.notifications) }

    companion object {
        fun newInstance() = NotificationContainerFragment()
    }
}
