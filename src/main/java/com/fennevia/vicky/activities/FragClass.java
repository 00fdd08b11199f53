package com.fennevia.vicky.activities;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fennevia.adapters.CustAdap;
import com.fennevia.utils.GettersSetters;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * List tab shared by training, grooming and health. The "whichActivity" argument chooses which
 * asset file fills the list.
 */
public class FragClass extends Fragment {

    ListView mListView = null;
    String WhichActiv = null;
    JSONArray intentJsonData = null;
    ArrayList<GettersSetters> myList = new ArrayList<>();
    View rootView = null;

    /**
     * Description : Default constructor
     */
    public FragClass() {

    }


    /**
     * Description : used to setting up the xml in to view holder
     * In param : LayoutInflater , ViewGroup, Bundle
     * Out param Reference : View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_sun, container, false);
        // getArguments() must be non-null here. HomeFrag always sets "whichActivity" before
        // showing this fragment.
        WhichActiv = getArguments().getString("whichActivity");


        return rootView;
    }


    /**
     * Description : used to parse the data,common for ale the three offline tabs, we are just calling the parseJSON with the
     *               required activity name (method name)
     * In param :  Bundle
     * Out param : void
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Any other value, or none, leaves the list empty and intentJsonData null.
        if (WhichActiv != null) {
            switch (WhichActiv) {
                case "training":
                    parsingJSONdata("training");
                    break;
                case "grooming":
                    parsingJSONdata("grooming");
                    break;
                case "health":
                    parsingJSONdata("health");
                    break;
            }
        }

        // rootView comes from onCreateView, which runs before onActivityCreated.
        mListView = (ListView) rootView.findViewById(R.id.listview);
        //specifying cutom adapter to the Images
        final CustAdap Adap = new CustAdap(getActivity(), myList);
        mListView.setAdapter(Adap);

        //setting on item click on Images for navigation, json is have the data send to next activity using intent
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // Row pos is also the index into intentJsonData, because parsingJSONdata adds rows
                // in array order. The detail keys "Title", "Description" and "image" differ from
                // the list keys "Description_sample" and "image_thumb".
                Intent intent = new Intent(getActivity(), FirstActivity.class);
                if (WhichActiv != null) {
                    // All three branches read the same keys. A new tab needs its own branch here,
                    // or the detail screen opens without extras.
                    if (WhichActiv.equals("grooming")) {

                        try {

                            intent.putExtra("title", intentJsonData.getJSONObject(pos).get("Title").toString());
                            intent.putExtra("description", intentJsonData.getJSONObject(pos).get("Description").toString());
                            intent.putExtra("images", intentJsonData.getJSONObject(pos).get("image").toString());

                        } catch (JSONException e) {
                            // A missing key stops adding extras at that point, and the detail
                            // screen is not started.
                            e.printStackTrace();
                            return;
                        }

                    } else if (WhichActiv.equals("health")) {

                        try {

                            intent.putExtra("title", intentJsonData.getJSONObject(pos).get("Title").toString());
                            intent.putExtra("description", intentJsonData.getJSONObject(pos).get("Description").toString());
                            intent.putExtra("images", intentJsonData.getJSONObject(pos).get("image").toString());

                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }


                    } else if (WhichActiv.equals("training")) {

                        try {

                            intent.putExtra("title", intentJsonData.getJSONObject(pos).get("Title").toString());
                            intent.putExtra("description", intentJsonData.getJSONObject(pos).get("Description").toString());
                            intent.putExtra("images", intentJsonData.getJSONObject(pos).get("image").toString());

                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }

                    }
                }
                // FLAG_ACTIVITY_NO_ANIMATION suppresses the window transition into the detail
                // screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });

    }


    /**
     * Description : read the JSON file bundled in the assets
     * In param :  String
     * Out param : String
     */
    public String loadJSONFromAsset(String Name) {
        String json = null;
        try {
            // The name selects the file; for example, "health" opens "health_json.json" in assets.
            InputStream is = getActivity().getAssets().open(Name + "_json.json");

            // available() sizes the buffer and one read fills it, so the whole file is held in a
            // single array.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            // The bytes are decoded as UTF-8.
            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            // Any IOException makes the method return null.
            return null;
        }
        return json;

    }


    /**
     * Description : used to parse the data ,Read and parsed the JOSN data and save that in intentJsonData
     * In param : String (name of the asset to read)
     * Out param : void
     */
    public void parsingJSONdata(String whichActivity) {
        try {
            JSONArray jArray = null;
            // intentJsonData is cleared first, so a failed parse leaves it null rather than
            // holding an earlier array.
            intentJsonData = null;
            jArray = new JSONArray(loadJSONFromAsset(whichActivity));//calling loadJSONFromAsset method
            intentJsonData = jArray;
            for (int i = 0; i < jArray.length(); i++) {
                GettersSetters eachSet = new GettersSetters();
                eachSet.setTitle(jArray.getJSONObject(i).get("Title").toString());
                eachSet.setDescription(jArray.getJSONObject(i).getString("Description_sample"));
                eachSet.setImage(jArray.getJSONObject(i).getString("image_thumb"));
                // A JSONException part-way through keeps the rows already added.
                myList.add(eachSet);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
