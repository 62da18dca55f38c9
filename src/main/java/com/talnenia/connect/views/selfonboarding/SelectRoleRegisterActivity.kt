/*
 * Lets the user pick a student or parent role and then opens the matching registration screen.
 * `role` holds the choice, and the two card click handlers restyle both cards so exactly one looks
 * selected. The organization id comes in through the "my_organization" extra. Only the parent path
 * passes that id on, as the same extra.
 */
package com.talnenia.connect.views.selfonboarding

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import com.alvalix.talnenia.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.talnenia.connect.utils.ViewUtils

class SelectRoleRegisterActivity : AppCompatActivity() {

    /**
     * 1 means student and 2 means parent; the proceed handler maps these values to screens, and
     * any other value makes proceed do nothing.
     */
    private var role = 1
    /**
     * Parsed once per activity; both card handlers apply these two colours to strokes and labels,
     * so they keep the cards consistent.
     */
    private val selectedColor = Color.parseColor("#0088FF")
    private val deselectedColor = Color.parseColor("#80AAAAAA")
    /**
     * Stays empty when the starting intent has no "my_organization" extra, and that empty value is
     * then forwarded on the parent path.
     */
    private var orgId=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_role_register)


        setupUI()
        // Read after setupUI, which is fine because orgId is used only later, inside the proceed
        // click handler.
        val sample=intent.getStringExtra("my_organization")
        if(sample!=null)
        {
            orgId=sample
        }
    }

    private fun setupUI() {
        // The toolbar is an included layout, so its back button and heading are looked up inside
        // it rather than in the activity root.
        findViewById<View>(R.id.admin_toolbar).findViewById<LinearLayout>(R.id.btAdminToolbarBack)
            .setOnClickListener { super.onBackPressed() }
        findViewById<View>(R.id.admin_toolbar).findViewById<TextView>(R.id.tvAdminToolbarHeading)
            .setText("Select your role")


        // Selecting student sets role to 1 and restyles both cards, because the handlers only
        // assign values and never read the current state; tapping the same card again just repeats
        // the same assignments.
        findViewById<MaterialCardView>(R.id.mcvStudent).setOnClickListener {
            role = 1
            findViewById<MaterialCardView>(R.id.mcvStudent).strokeColor = selectedColor
            findViewById<MaterialCardView>(R.id.mcvParent).strokeColor = deselectedColor

            findViewById<ImageView>(R.id.ivStudent).setImageDrawable(
                AppCompatResources.getDrawable(this, R.drawable.ic_role_student_selected)
            )
            findViewById<ImageView>(R.id.ivParent).setImageDrawable(
                AppCompatResources.getDrawable(this, R.drawable.ic_role_parent_deselected)
            )
            findViewById<TextView>(R.id.tvRoleStudent).setTextColor(selectedColor)
            findViewById<TextView>(R.id.tvRoleParent).setTextColor(deselectedColor)
            ViewUtils.show(findViewById<ImageView>(R.id.ivTickStudent))
            ViewUtils.hide(findViewById<ImageView>(R.id.ivTickParent))
        }

        // Mirror of the student handler with every selected and deselected value swapped and role
        // set to 2.
        findViewById<MaterialCardView>(R.id.mcvParent).setOnClickListener {
            role = 2
            findViewById<MaterialCardView>(R.id.mcvStudent).strokeColor = deselectedColor
            findViewById<MaterialCardView>(R.id.mcvParent).strokeColor = selectedColor

            findViewById<ImageView>(R.id.ivStudent).setImageDrawable(
                AppCompatResources.getDrawable(this, R.drawable.ic_role_student_deselected)
            )
            findViewById<ImageView>(R.id.ivParent).setImageDrawable(
                AppCompatResources.getDrawable(this, R.drawable.ic_role_parent_selected)
            )
            findViewById<TextView>(R.id.tvRoleStudent).setTextColor(deselectedColor)
            findViewById<TextView>(R.id.tvRoleParent).setTextColor(selectedColor)
            ViewUtils.hide(findViewById<ImageView>(R.id.ivTickStudent))
            ViewUtils.show(findViewById<ImageView>(R.id.ivTickParent))
        }

        findViewById<MaterialButton>(R.id.btnProceed).setOnClickListener {

            // Role 1 starts OrgBatchesActivity without the organization extra, while role 2
            // forwards orgId to the parent registration screen.
            when(role){
                1->{
                    val chooseBatch = Intent(this, OrgBatchesActivity::class.java)
                    startActivity(chooseBatch)
                }
                2->{
                    val intent=Intent(this, RegisterParentActivity::class.java)
                    intent.putExtra("my_organization",orgId)
                    startActivity(intent)
                }
            }

        }
    }
}
