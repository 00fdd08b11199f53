/*
 * Shows a map centred on the device's location, lets the user search nearby places of two preset
 * types through the Google Places web service, marks the results and shows details for a tapped
 * info window. onCreate starts LoadMap, which checks location providers, internet and Google Play
 * services, then registers for location updates and fetches the map. Each fix is stored in
 * mLatitude and mLongitude and moves the camera. A button click builds a nearby-search URL that
 * PlacesTask downloads and ParserTask turns into markers, filling arrayPlaceID and
 * placeOpenNowDetails. An info-window click builds a details URL that goes through PlacesTask to
 * ParserDetailTask, steered by the isPlaces and isDetailPlace flags. The navigation drawer stores
 * a pending Intent and launches it once the drawer has closed.
 */
package com.fennevia.vicky.activities;

import android.app.Dialog;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.fennevia.utils.CommonComponents;
import com.fennevia.utils.GettersSetters;
import com.fennevia.utils.PlaceJSONParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own LocationListener for the updates LoadMap registers, and its own
 * info-window listener once the map is ready.
 */
public class MapFragmentActivity extends AppCompatActivity implements LocationListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener
{
	 /**
	  * Null until the OnMapReadyCallback in LoadMap runs; onLocationChanged checks for this and
	  * ParserTask uses it directly.
	  */
	 GoogleMap mGoogleMap;
	 
	 CoordinatorLayout rootLayout;
	 DrawerLayout drawer;
	 NavigationView mNavigationView;
	 ActionBarDrawerToggle mActionBarDrawerToggle;
	 Toolbar toolbar;
	 /**
	  * Set by the drawer item listener and read in onDrawerClosed, which starts intent only when
	  * this is true and then resets it.
	  */
	 boolean isNavSelection = false;
	 Intent intent=null;
	  
	 Button btnDoc, btnShop;
	 /**
	  * Index 0 is searched by the doc button and index 1 by the shop button.
	  */
	 String[] mPlaceType=null;
	 String[] mPlaceTypeName=null;
	 /**
	  * A coordinate of exactly 0.0 counts as "no fix yet": findingSelectionOnMap will not search
	  * while either value is 0.0.
	  */
	 double mLatitude=0;
	 double mLongitude=0;
	 String APIkey="YOUR_API_KEY";
	 /**
	  * Read from the system property "places.url", falling back to the default shown. The endpoint
	  * paths are appended directly, so the base must end with a slash.
	  */
	 String placesUrl=System.getProperty("places.url", "https://maps.googleapis.com/maps/api/place/");
	 /**
	  * Holds the last type searched; ParserTask compares it with "pet_store" to pick the marker
	  * colour.
	  */
	 String typeSearch;
	 /**
	  * Exactly one of these two flags is set before each PlacesTask starts, and
	  * PlacesTask.onPostExecute uses it to choose the parser.
	  */
	 boolean isPlaces =false;
	 boolean isDetailPlace=false;
	 
	 /**
	  * Filled by isReadyToConnectMap; LoadMap.onPostExecute reads the two provider flags to decide
	  * which providers to register for updates.
	  */
	 private boolean gps_enabled = false;
	 private boolean network_enabled = false;
	 private boolean isInternetConnected=false;
	 
	 /**
	  * Assigned only in isReadyToConnectMap, so it stays null until the first check; onDestroy
	  * guards for that.
	  */
	 private LocationManager locManager;
	 LinearLayout BGlinearLayout;
	 FragClass fragment ;
	 TextView tvDogUserName;
	 SharedPreferences sharePreference;
	 /**
	  * Set from the tapped marker in onInfoWindowClick and read by ParserDetailTask in the
	  * background.
	  */
	 String detailName;
	 String detailAddress;
	 String detailIsOpen;
	 /**
	  * Name-to-place-id pairs rebuilt by each ParserTask run; onInfoWindowClick looks up the id by
	  * marker title.
	  */
	 ArrayList<GettersSetters> arrayPlaceID=null; 
	 /**
	  * Maps place name to its openNow text. Because names are the keys, two places with the same
	  * name keep only the last value.
	  */
	 HashMap<String, String> 	placeOpenNowDetails = null;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		
		toolbar=(Toolbar) findViewById(R.id.toolbar);
		rootLayout = (CoordinatorLayout)findViewById(R.id.rootLayout);
		drawer = (DrawerLayout) findViewById(R.id.drawer);
		mNavigationView = (NavigationView)findViewById(R.id.navigation);
		setSupportActionBar(toolbar);
		BGlinearLayout = (LinearLayout) findViewById(R.id.linearLayout);
		tvDogUserName = (TextView)findViewById(R.id.Uname);
		
		sharePreference = getSharedPreferences("NikoData", Context.MODE_PRIVATE);
		// An empty default means the label keeps its layout text and styling when no name is
		// stored.
		String DogUserName = sharePreference.getString("Uname", "");
		
		if(!DogUserName.isEmpty())
		{
			tvDogUserName.setText(DogUserName);
			tvDogUserName.setBackgroundResource(R.drawable.button_round_corner);
		}
		
		// LoadMap ignores its argument; the empty string only satisfies execute's varargs.
		LoadMap loadMap = new LoadMap();
        loadMap.execute("");
        
        mNavigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
			
			@Override
			public boolean onNavigationItemSelected(MenuItem menuItem) {
				  // A fresh fragment is built on every selection, whichever item was chosen.
				  fragment = new FragClass();
				switch (menuItem.getItemId())
				{
				case R.id.activHome:
					intent = new Intent(MapFragmentActivity.this, MainListActivity.class);
					// Home clears the whole task so MainListActivity becomes the only activity in
					// it.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					intent.putExtra("whichActivity", "home");
					isNavSelection = true;
					break;
					
				case R.id.activ1:
					intent = new Intent(MapFragmentActivity.this, MainListActivity.class);
					intent.putExtra("whichActivity", "training");
					isNavSelection = true;
					break;
				
					case R.id.activ2:
						intent = new Intent(MapFragmentActivity.this, MainListActivity.class);
						intent.putExtra("whichActivity", "grooming");
						isNavSelection = true;
						break;
						
					case R.id.activ3:
						intent = new Intent(MapFragmentActivity.this, MainListActivity.class);
						intent.putExtra("whichActivity", "health");
						isNavSelection = true;
						break;
						
					// This item sets no Intent and clears isNavSelection, so closing the drawer
					// launches nothing.
					case R.id.frag1:
						isNavSelection = false;
						break;
						
					case R.id.activPlay:
							
							intent = new Intent(MapFragmentActivity.this, PlayTimeActivity.class);
							isNavSelection = true;
							break;
					
					case R.id.activLang:
						
						intent = new Intent(MapFragmentActivity.this, LanguageActivity.class);
						isNavSelection = true;
						break;
						
					case R.id.settingsDialog:
						
						intent = new Intent(MapFragmentActivity.this, AppSettingsActivity.class);
						isNavSelection = true;
						break;
						
						
				}
				// Closing the drawer triggers onDrawerClosed below, where the chosen Intent is
				// started after the animation.
				drawer.closeDrawers();
				// Returning false leaves the tapped item unhighlighted in the drawer.
				return false;
			}
		});
        
        mActionBarDrawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.hello_world, R.string.action_settings)
        {
        	public void onDrawerOpened(View drawerView) 
			{
				super.onDrawerOpened(drawerView);
				invalidateOptionsMenu();
				// Preferences are read again on each opening so a name saved elsewhere shows up.
				// An empty name clears the text, and resource 0 removes the background.
				String DogUserName = sharePreference.getString("Uname", "");
				
				if(!DogUserName.isEmpty())
				{
					tvDogUserName.setText(DogUserName);
					tvDogUserName.setBackgroundResource(R.drawable.button_round_corner);
				}
				else
				{
					tvDogUserName.setText("");
					tvDogUserName.setBackgroundResource(0);
				}
			}
        	
			public void onDrawerClosed(View drawerView) 
			{
				super.onDrawerClosed(drawerView);
				invalidateOptionsMenu();
				// The launch is deferred to here so the drawer finishes closing first.
				if(isNavSelection)
				{
					if(intent!=null)
					{
						startActivity(intent);
						overridePendingTransition(R.anim.right_in, R.anim.left_out);
						// Clearing intent stops a later close from launching it again, and finish
						// removes this screen from the back stack.
						intent=null;
						finish();
					}
					else
					{
					FragmentManager fragmentManager = getFragmentManager();
					fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();
					}
				}
				isNavSelection = false;
			}
		};
		drawer.setDrawerListener(mActionBarDrawerToggle);
		// Aligns the toolbar's drawer indicator with the drawer's current open or closed state.
		mActionBarDrawerToggle.syncState();
		 
		 
		mPlaceType=getResources().getStringArray(R.array.place_type);
		mPlaceTypeName=getResources().getStringArray(R.array.place_type_name);
		
		btnDoc= (Button) findViewById(R.id.doc_btn);
		btnShop= (Button) findViewById(R.id.shop_btn);
		
		btnDoc.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				// Both buttons run the connectivity check on every tap, because providers or the
				// network may have changed since LoadMap ran.
				if(isReadyToConnectMap())
				{
					typeSearch=mPlaceType[0];
					findingSelectionOnMap(typeSearch);
				}
				else
				{
					CommonComponents.showAlertDialogSettings(MapFragmentActivity.this, "Connection Error", "Check if Internet and GPS are enabled");
				}
			}
		});
		
		btnShop.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				if(isReadyToConnectMap())
				{
					typeSearch=mPlaceType[1];
					findingSelectionOnMap(typeSearch);
				}
				else
				{
					CommonComponents.showAlertDialogSettings(MapFragmentActivity.this, "Connection Error", "Check if Internet and GPS are enabled");
				}				
					
			}
		});
		
	}
	
	/**
	 * Returns true only when internet is connected and at least one of the GPS or network
	 * providers is on. Because && binds tighter than ||, the test reads (no GPS and no network) or
	 * no internet. Example: GPS off, network on, internet on gives false || false, so true. As
	 * side effects it refreshes locManager and the three status fields that LoadMap later reads.
	 */
	public boolean isReadyToConnectMap()
	{
		locManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
		
		// A thrown exception is swallowed and leaves the previous value in place, which is false
		// on the first call.
		try{gps_enabled=locManager.isProviderEnabled(LocationManager.GPS_PROVIDER);}catch(Exception ex){}
		try{network_enabled=locManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);}catch(Exception ex){}
		
		isInternetConnected = CommonComponents.isConnectingToInternet(getApplication());
		
		if(!gps_enabled && !network_enabled || !isInternetConnected)
		{
			return false;
		}
		else
		{
			return true;
		}
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if(locManager != null)
		{
			locManager.removeUpdates(this);
		}
	}
	
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.bottom_in,R.anim.top_out);
	}
	
	/**
	 * Clears isDetailPlace so PlacesTask hands the reply to ParserTask. With a fix it requests
	 * places within 5000 m of the stored coordinates, for example
	 * location=51.5,-0.12&radius=5000&types=<type>&sensor=true&key=<key>. Without one it shows a
	 * wait message and starts no request.
	 */
	public void findingSelectionOnMap(String typeSearch)
	{
		isPlaces = true;
		isDetailPlace=false;
		if(mLatitude !=0.0 && mLongitude !=0.0)
		{
			StringBuilder sbPlacesSearch = new StringBuilder(placesUrl+"nearbysearch/json?");
			sbPlacesSearch.append("location="+mLatitude+","+mLongitude);
			sbPlacesSearch.append("&radius=5000");
			sbPlacesSearch.append("&types="+typeSearch);
			sbPlacesSearch.append("&sensor=true");
			sbPlacesSearch.append("&key="+APIkey);
			
			String placesSearchStr = sbPlacesSearch.toString();
	        
	        PlacesTask placesTask = new PlacesTask();
	        placesTask.execute(placesSearchStr);  
		}
		else
		{
			CommonComponents.showAlertDialogError(MapFragmentActivity.this, "Loading your location", "Your Current location being located, please wait and try again");
		}
	}
	 
	 /**
	  * Uses 3000 ms connect and read timeouts and joins the lines without separators, which is
	  * harmless for JSON. Any failure while connecting or reading is logged, and the empty string
	  * is returned. Only closing the stream in finally can throw out of this method.
	  */
	 private String downloadUrl(String strUrl) throws IOException
	 {
	        String data = "";
	        InputStream iStream = null;
	        HttpURLConnection urlConnection = null;
	        try
	        {
	        	URL url = new URL(strUrl);
	            urlConnection = (HttpURLConnection) url.openConnection();
	            urlConnection.setConnectTimeout(3000);
	            urlConnection.setReadTimeout(3000);
	            urlConnection.connect();
	            iStream = urlConnection.getInputStream();
	            BufferedReader br = new BufferedReader(new InputStreamReader(iStream));
	            StringBuffer sb = new StringBuffer();
	            String line = "";
	            while( ( line = br.readLine())!=null )
	            {
	            		 sb.append(line);
	            }            
	            data = sb.toString();
	            br.close();
	        }catch(Exception e)
	        {
	        		Log.d("Exception while downloading url", e.toString());
	        }finally
	        {
	            if(iStream != null)
	            {
	            	iStream.close();
	            }
	            if(urlConnection != null)
	            {
	            	urlConnection.disconnect();
	            }
	        }
	        return data;
	 }
	 
	 /**
	  * Returning false lets the map carry out its default marker-click handling.
	  */
	 @Override
  	 public boolean onMarkerClick(Marker marker)
	 {
		return false;
	 }
	 
	/**
	 * Finds the stored entry whose name equals the marker title and requests that place's details.
	 * Each matching entry starts its own request, so repeated names start several. The title and
	 * snippet are kept in detailName and detailAddress for ParserDetailTask.
	 */
	@Override
	public void onInfoWindowClick(Marker marker) 
	{
			for(int i =0; i < arrayPlaceID.size(); i++)
			{
				if(arrayPlaceID.get(i).getMapLocationName().equals(marker.getTitle()))
				{
					String checkPlaceId = arrayPlaceID.get(i).getMapPlaceId();
					
					isPlaces = false;
					isDetailPlace = true;
					detailName = marker.getTitle();
					detailAddress = marker.getSnippet();
					
					StringBuilder sbDetailSearch = new StringBuilder(placesUrl+"details/json?");
					sbDetailSearch.append("placeid="+checkPlaceId);
					sbDetailSearch.append("&key="+APIkey);
					String detailSearchStr = sbDetailSearch.toString();
			        PlacesTask placesTask = new PlacesTask();
					placesTask.execute(detailSearchStr);	
				}
			}
	}
	 
	/** A class, to download Google Places */
	 private class PlacesTask extends AsyncTask<String, Integer, String>
	 {
	        /**
	         * Stays null when downloadUrl throws from its finally block, since that case skips the
	         * assignment.
	         */
	        String data = null;
	        ProgressDialog PTprogDialog;
	        
	        @Override
	        protected void onPreExecute()
	        {
	        	super.onPreExecute();
	        	PTprogDialog = new ProgressDialog(MapFragmentActivity.this);
	        	PTprogDialog.setCancelable(false);
	        	PTprogDialog.setMessage("Connecting server please wait......");
				PTprogDialog.show();
	        }
	        
	        @Override
	        protected String doInBackground(String... url)
	        {
	            try
	            {
	                // Only the first URL is used, because each execute call passes exactly one.
	                data = downloadUrl(url[0]);
	            }
	            catch(Exception e)
	            {
	            	Log.d("Background Task",e.toString());
	            }
	            return data;
	        }
	 
	        @Override
	        protected void onPostExecute(String result)
	        {	            
	            // The dialog is dismissed before the parser task starts, and the parser then shows
	            // its own dialog.
	            if(isPlaces)
	            {
	            	PTprogDialog.dismiss();
	            	ParserTask parserTask = new ParserTask();
			     	parserTask.execute(result);
	            }
	            else if(isDetailPlace)
	            {
	            	PTprogDialog.dismiss();
	            	ParserDetailTask parserDetailTask = new ParserDetailTask();
	            	parserDetailTask.execute(result);
	            }
	        }
	 }
	 
	 /** class to parse jsonData*/
	  private class ParserTask extends AsyncTask<String, Integer, List<HashMap<String,String>>> 
	  {
		    JSONObject jObject;
		    ProgressDialog PTprogDialog;
		    
		    @Override
	        protected void onPreExecute()
	        {
	        	super.onPreExecute();
	        	PTprogDialog = new ProgressDialog(MapFragmentActivity.this);
	        	PTprogDialog.setCancelable(false);
	        	PTprogDialog.setTitle("Locating places");
	        	PTprogDialog.setMessage("please wait......");
				PTprogDialog.show();
	        }
		 
		    @Override
		    protected List<HashMap<String,String>> doInBackground(String... jsonData) 
		    {
		        // Stays null when the text is not valid JSON, for example the empty string
		        // downloadUrl returns on failure. onPostExecute then shows the "not found" alert.
		        List<HashMap<String, String>> places = null;
		        PlaceJSONParser placeJsonParser = new PlaceJSONParser();          
		        try
		        {
		            jObject = new JSONObject(jsonData[0]);
		            places = placeJsonParser.parse(jObject);
		        }
		        catch(Exception e)
		        {
		            Log.d("Exception",e.toString());
		        }
		        return places;
		    }
		 
		    @Override
		    protected void onPostExecute(List<HashMap<String, String>> list)
		    {
		        // Old markers and lookups are discarded first, so info windows only ever refer to
		        // the latest search.
		        mGoogleMap.clear();
		        placeOpenNowDetails = new HashMap<String, String>();
		        arrayPlaceID = new ArrayList<GettersSetters>();
		        
		        if(list != null)
		        {
		        	 for(int i =0; i < list.size(); i++)
				     {
		        		 MarkerOptions markerOptions = new MarkerOptions();
		        		 HashMap<String, String> hmPlace = list.get(i); 
		        		 
		        		 double lat = Double.parseDouble(hmPlace.get("lat"));
		                 double lng = Double.parseDouble(hmPlace.get("lng"));
		                 // Concatenating with "" turns a missing value into the text "null", which
		                 // ParserDetailTask later shows unchanged as the open state.
		                 placeOpenNowDetails.put(hmPlace.get("place_name")+"", hmPlace.get("openNow")+"");
		        		 
		                 String name = hmPlace.get("place_name");
		                 String vicinity = hmPlace.get("vicinity");
		                 String placeId = hmPlace.get("place_id");
		                 
		        		 LatLng latLng = new LatLng(lat, lng);
		                 markerOptions.position(latLng);
		                 markerOptions.title(name);
		                 markerOptions.snippet(vicinity);
		                 
		                 // Pet-store results get azure markers; any other type gets red.
		                 if(typeSearch.equals("pet_store"))
		                	 markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE));
		                 else
		                 markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
		                 
		                 GettersSetters GS = new GettersSetters();
		                 GS.setMapLocationName(name);
		                 GS.setMapPlaceId(placeId);
		                 arrayPlaceID.add(GS);
		                 
		                 mGoogleMap.addMarker(markerOptions);
				      }
		        }
		        else
		        {
		            CommonComponents.showAlertDialogError(MapFragmentActivity.this, "Places Not Found", "No near by places found, please try again");
		        }
		        PTprogDialog.dismiss();
		    }
		}
	  
	  private class ParserDetailTask extends AsyncTask<String, Integer, HashMap<String,String>> 
	  {
		    JSONObject jObject;
		    ProgressDialog PDTprogDialog;
		    
		    @Override
	        protected void onPreExecute()
	        {
	        	super.onPreExecute();
	        	PDTprogDialog = new ProgressDialog(MapFragmentActivity.this);
	        	PDTprogDialog.setCancelable(false);
	        	PDTprogDialog.setTitle("Fetching Location Detail");
	        	PDTprogDialog.setMessage("please wait......");
				PDTprogDialog.show();
	        }
		 
		    @Override
		    protected HashMap<String,String> doInBackground(String... jsonData) 
		    {
		        HashMap<String, String> place =  new HashMap<String, String>();         
		        
		        try
		        {
		            // Parsing happens inside both try blocks, so a JSON failure returns the empty
		            // map and onPostExecute shows nothing.
		            jObject = new JSONObject(jsonData[0]);
		            		            
		            // "-NA-" is kept for any field the result lacks or that is JSON null.
		            String phoneNum = "-NA-";
		            String weekDay="-NA-";
		            String webSite="-NA-";
		            String rating="-NA-";
		            String address = "-NA-";
		
	            try 
	            {
		          		String addressMarkerCheck = jObject.getJSONObject("result").getString("vicinity");
						// Details are kept only when the result's vicinity is part of the tapped
						// marker's snippet. Otherwise place stays empty and no dialog appears.
						if(detailAddress.contains(addressMarkerCheck))
						{
			            		if(!jObject.getJSONObject("result").isNull("formatted_phone_number")) 
			            		{
			            			phoneNum = jObject.getJSONObject("result").getString("formatted_phone_number");
			            		}
			            		if(!jObject.getJSONObject("result").isNull("website")) 
			            		{
			            			webSite = jObject.getJSONObject("result").getString("website");
			            		}
			            		if(!jObject.getJSONObject("result").isNull("rating")) 
			            		{
			            			rating = jObject.getJSONObject("result").getString("rating");
			            		}
			            		if(!jObject.getJSONObject("result").isNull("opening_hours")) 
			            		{
			            					// The weekday_text array is flattened for display.
			            					// Example: ["Mon: 9-5","Tue: Closed"] becomes "Mon:
			            					// 9-5" and "Tue: Closed" on two lines. Commas inside
			            					// an entry also become line breaks.
			            					weekDay = jObject.getJSONObject("result").getJSONObject("opening_hours").getJSONArray("weekday_text").toString();
			            					weekDay = weekDay.replace("[", "");
			            					weekDay = weekDay.replace("]", "");
			            					weekDay = weekDay.replace(",", "\n");
			            					weekDay = weekDay.replace("\"", "");
			            		}
			            		if(!jObject.getJSONObject("result").isNull("formatted_address")) 
			            		{
			            			address = jObject.getJSONObject("result").getString("formatted_address");
			            		}
			            		place.put("Name", detailName);
			                    
			                    // Maps the stored openNow text "true" to OPEN and "false" to
			                    // CLOSED; any other text, such as "null", is shown as is.
			                    if(placeOpenNowDetails.get(detailName).equals("true"))
			                    	place.put("isOpen", "OPEN");
			                    else if (placeOpenNowDetails.get(detailName).equals("false"))
			                    	place.put("isOpen", "CLOSED");
			                    else
			                    	place.put("isOpen", placeOpenNowDetails.get(detailName));
	                     
			                    place.put("phoneNum", phoneNum);
			                    place.put("webSite", webSite);
			                    place.put("rating", rating);
			                    place.put("weekDay", weekDay);
			                    place.put("address", address);
						}
	            	}
	            	catch (JSONException e) 
	            	{
						e.printStackTrace();
					}
		        }catch(Exception e)
		        {
		            Log.d("Exception",e.toString());
		        }
		        return place;
		    }
		 
		    @Override
		    protected void onPostExecute(HashMap<String, String>  place)
		    {
				 // An empty map means the place was filtered out or parsing failed, so only the
				 // progress dialog is dismissed.
				 if(place.size() > 0)
				 {
					 CommonComponents.showAlertDialogForPlaceInfo(MapFragmentActivity.this, place);
				 }
			   
		        PDTprogDialog.dismiss();
		    }
		}
	  
	  private class LoadMap extends AsyncTask<String, Integer, String>
	  {
		  	ProgressDialog LMprogDialog;
		  	   /**
		  	    * Holds the Play services status code, reused by the error dialog in onPostExecute.
		  	    */
		  	   int status;
			   boolean playserviceCheck = false;
			   boolean finalLoadMap = false;
				@Override
				protected void onPreExecute() 
				{
					super.onPreExecute();
					LMprogDialog = new ProgressDialog(MapFragmentActivity.this);
		        	LMprogDialog.setCancelable(false);
		        	LMprogDialog.setTitle("Loading Map");
		        	LMprogDialog.setMessage("please wait......");
					LMprogDialog.show();
				}
				
				/**
				 * Produces one of three outcomes: no connection (both flags false), connection but
				 * Play services unavailable (only finalLoadMap true), or both true. onPostExecute
				 * branches on these.
				 */
				@Override
				protected String doInBackground(String... params) 
				{
					if(isReadyToConnectMap())
		        	{
		        		status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());
		        		
		        		 if (status != ConnectionResult.SUCCESS)
		        		 {
		        			 playserviceCheck = false;
		        			 finalLoadMap = true;
		        		 }
		        		 else
		        		 {
		        			 playserviceCheck = true ;
		        			 finalLoadMap=true;
		        		 }
		        	}
					else
					{
						finalLoadMap = false;
						playserviceCheck = false ;
					}
					return null;
				}

				/**
				 * Runs on the UI thread, so it is the place where listeners are registered and
				 * views changed.
				 */
				@Override
				protected void onPostExecute(String result) 
				{
					//adding background after loading activity
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
					BGlinearLayout.setBackground( getResources().getDrawable(R.drawable.blurbg2));
					
					// Updates are requested from each enabled provider, at most every 30000 ms and
					// with no minimum distance. Both may be active at once, and onLocationChanged
					// accepts fixes from either.
					if(finalLoadMap && playserviceCheck)
					{
						 if(gps_enabled)
						 {
							 locManager.requestLocationUpdates( LocationManager.GPS_PROVIDER, 30000, 0, MapFragmentActivity.this);
						 }
						 
						 if(network_enabled)
						 {
							 locManager.requestLocationUpdates( LocationManager.NETWORK_PROVIDER, 30000, 0, MapFragmentActivity.this);
						 }
						 SupportMapFragment fm = (SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map);
						
						 // mGoogleMap is assigned only in this callback. Until it runs, location
						 // fixes update only the stored coordinates and a search would fail in
						 // ParserTask.
						 fm.getMapAsync(new OnMapReadyCallback() {
							 
						     @Override
						     public void onMapReady(GoogleMap googleMap) {
						         mGoogleMap = googleMap;
						         mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
						         mGoogleMap.setMyLocationEnabled(true);
						         // Registers the activity for info-window taps, the entry point of
						         // the details flow.
						         mGoogleMap.setOnInfoWindowClickListener(MapFragmentActivity.this);
						     }
						 });
					}
					else if (!finalLoadMap && !playserviceCheck)
					{
						 // Both buttons are shown as disabled but keep their click listeners,
						 // which recheck connectivity on tap.
						 btnDoc.setBackgroundResource(R.drawable.button_round_corner_disable);
						 btnShop.setBackgroundResource(R.drawable.button_round_corner_disable);
						 
						 CommonComponents.showAlertDialogSettings(MapFragmentActivity.this, "Connection Error", "Check if Internet and GPS are enabled");
					} 
					else if(!playserviceCheck) 
					{
						// Google Play services was not available for some reason
						int requestCode = 10;
			            // requestCode is the code the dialog's resolution activity reports back
			            // with.
			            Dialog dialog = GooglePlayServicesUtil.getErrorDialog(status, MapFragmentActivity.this, requestCode);
			            dialog.show();
					}
					// Dismissed in every branch, including the Play services error branch.
					LMprogDialog.dismiss();
				}
		  }

	@Override
    public boolean onCreateOptionsMenu(Menu menu) 
	{
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_map, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) 
    {
    	switch(item.getItemId())
    	{
    	case R.id.action_home:
    		// Home clears the task, disables the default transition and finishes this activity,
    		// playing the custom bottom-in animation instead.
    		Intent in = new Intent(MapFragmentActivity.this,MainListActivity.class);
    		in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    		in.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    		startActivity(in);
			finish();
			overridePendingTransition(R.anim.bottom_in,R.anim.top_out);
    		break;
    		
    	case R.id.action_tutorial:
    		// The tutorial also clears the task, but this branch does not call finish itself.
    		Intent i = new Intent(MapFragmentActivity.this,MapTutorialActivity.class);
    		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    		i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    		startActivity(i);
			overridePendingTransition(R.anim.bottom_in,R.anim.top_out);
    		break;
    	}
        // Both handled items still fall through to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }
	
	@Override
	public void onLocationChanged(Location location)
	{
		// Coordinates are stored before the map check so a search can still use them while the map
		// loads.
		mLatitude = location.getLatitude();
		mLongitude = location.getLongitude();
	        
		// A fix that comes before the map is ready only keeps its coordinates.
		if(mGoogleMap == null)
		{
			return;
		}
		LatLng latLng = new LatLng(mLatitude, mLongitude);
		// The camera first jumps to the fix and then animates to zoom level 12.
		mGoogleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
		mGoogleMap.animateCamera(CameraUpdateFactory.zoomTo(12));
	}
	
	/**
	 * Provider changes are not tracked here; isReadyToConnectMap checks provider state again at
	 * each search.
	 */
	@Override
	public void onProviderDisabled(String provider)
	{
	}
	
	@Override
	public void onProviderEnabled(String provider)
	{
	}
	
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras)
	{
	}
}
